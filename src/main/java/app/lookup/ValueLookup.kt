/*
 * Marker that combines Getter with NotificationKind for the same value type and adds no members.
 */
package app.lookup

interface ValueLookup<T, V> : Getter<T, V>, NotificationKind<V>
