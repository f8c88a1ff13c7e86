/*
 * Turns an iterator into a sequence that can be iterated only once, and makes any sequence
 * once-only without wrapping it twice.
 */
package app.sequence

fun <T> Iterator<T>.asSequence(): Sequence<T> {
    return object : Sequence<T> {
        override fun iterator(): Iterator<T> = this@asSequence
    }.constrainOnce()
}

fun <T> Sequence<T>.constrainOnce(): Sequence<T> {
    return if (this is ConsumeOnceSequence<*>) this else ConsumeOnceSequence(this)
}
