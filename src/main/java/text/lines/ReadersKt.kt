package text.lines

import java.io.BufferedReader
import java.io.Reader
import kotlin.sequences.constrainOnce

/**
 * Reads this reader content as a list of lines.
 *
 * The reader is closed when the operation is finished.
 */
fun Reader.readLines(): List<String> {
    val result = ArrayList<String>()
    forEachLine { result.add(it) }
    return result
}

/**
 * Reads this reader content line by line and closes this reader afterwards.
 *
 * @param action function to process the lines.
 */
fun Reader.forEachLine(action: (String) -> Unit) {
    // An existing BufferedReader is reused as is; any other reader gets wrapped.
    val reader = this as? BufferedReader ?: BufferedReader(this, DEFAULT_BUFFER_SIZE)
    // use closes the reader even if action throws.
    reader.use { it.lineSequence().forEach(action) }
}

/**
 * Returns the reader content as a sequence of lines.
 *
 * Note that returned sequence can be iterated only once.
 */
fun BufferedReader.lineSequence(): Sequence<String> {
    // A second iteration throws IllegalStateException, because lines already read cannot be
    // replayed.
    return LineSequence(this).constrainOnce()
}
