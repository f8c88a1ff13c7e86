/*
 * Lazily applies transformer to each item as it is read. Each iterator call walks a fresh iterator
 * of the wrapped sequence.
 */
package app.sequence

class MappingSequence<T, R> constructor(
        private val sequence: Sequence<T>,
        private val transformer: (T) -> R
) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override  operator  fun hasNext() = iterator.hasNext()
        override  operator  fun next() = transformer(iterator.next())
    }

}
