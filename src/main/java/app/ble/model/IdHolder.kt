package app.ble.model

/**
 * Holds one immutable Int. This is not a data class, so two instances with equal value are not equal.
 */
class IdHolder(val value: Int)
