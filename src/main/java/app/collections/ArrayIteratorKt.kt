/*
 * Exposes the internal ArrayIterator through a public factory returning a plain Iterator.
 */
package app.collections

fun<T> iteratorOf(array : Array<out T>) : Iterator<T> = ArrayIterator(array)
