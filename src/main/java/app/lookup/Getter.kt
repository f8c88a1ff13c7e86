/*
 * Contract for a callable input-to-value getter that is backed by a named, callable source.
 */
package app.lookup

interface Getter<T, V> : NotificationKind<V>, (T) -> V {

    fun get(input: T): V

    val source: Source<T, V>

    interface Source<T, V> : Labeled<V>, (T) -> V
}
