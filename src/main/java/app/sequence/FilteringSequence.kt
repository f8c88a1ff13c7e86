/*
 * Lazily yields the items whose predicate result equals sendWhenPredicateIsTrue, so one class
 * serves as both a filter and a filter-not. Each iterator keeps a one-item lookahead that hasNext
 * and next share.
 */
package app.sequence

import java.util.NoSuchElementException

class FilteringSequence<T> constructor(
    private val sequence: Sequence<T>,
    private val sendWhenPredicateIsTrue: Boolean,
    private val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private val iterator = sequence.iterator()
        private  var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        private  var nextItem: T? = null

        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                // With sendWhenPredicateIsTrue false and the predicate it > 2 over 1, 3, 2, only 1
                // and 2 pass.
                if (predicate(item) == sendWhenPredicateIsTrue) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override  operator  fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }

        override  operator  fun next(): T {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem
            nextItem = null
            // Resetting to unknown makes the next call fetch a fresh item, so repeated hasNext
            // calls never skip elements.
            nextState = -1
            return result as T
        }

    }
}
