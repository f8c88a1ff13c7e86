package app.ble.model

/**
 * Holds one immutable Int. This is not a data class, so two instances with equal v are not equal.
 */
class IdHolder(val v: Int)
