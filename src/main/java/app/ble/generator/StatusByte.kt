package app.ble.generator

/**
 * Error byte of a status packet; a value of 17 marks a failure.
 */
class StatusByte(private val value: Byte = 0) {
    /**
     * Compared as a signed Byte. 17 fits in that range, so no masking is needed.
     */
    fun isSeventeen(): Boolean = value == 17.toByte()

    companion object
}
