/*
 * Wraps one read-only Int; not a data class, so equality is by identity.
 */
package app.ble.model

class CounterHolder(val value: Int)
