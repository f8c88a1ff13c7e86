/*
 * Each iterator reads from the same reader, so lines are consumed, not replayed. hasNext reads one
 * line ahead into nextValue, and next hands it over.
 */
package text.lines

import java.io.BufferedReader

/**
 * Sequence of the lines read from a [BufferedReader].
 */
internal class LineSequence(private val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> = object : Iterator<String> {
        var nextValue: String? = null
        var done = false
        override fun next(): String {
            if (!hasNext()) {
                throw NoSuchElementException()
            }

            val answer = nextValue
            // Clearing the field makes the next hasNext read the following line.
            nextValue = null
            return answer!!
        }

        override fun hasNext(): Boolean {
            if (nextValue == null && !done) {
                nextValue = reader.readLine()
                // Once readLine returns null, the done flag keeps the reader from being read
                // again.
                if(nextValue == null) done = true
            }
            return nextValue != null
        }
    }
}
