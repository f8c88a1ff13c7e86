/*
 * Iterates an int progression from first toward last by step; a progression whose step points away
 * from last starts empty.
 */
package app.ranges

import java.util.NoSuchElementException

class IntProgressionIterator(first: Int, private val last: Int, private val step: Int) : IntIterator() {
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Reaching last yields it once and clears hasNext; any further call throws.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
