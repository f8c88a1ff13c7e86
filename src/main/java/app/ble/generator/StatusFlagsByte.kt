package app.ble.generator

import app.ble.codec.isBitSet

/**
 * Bit flags from a packed status byte.
 */
class StatusFlagsByte(
    b: Byte
) {
    /** Bit 6 flag. */
    val bit6 = b.isBitSet(6)
    /** Bit 3 flag. */
    val bit3 = b.isBitSet(3)
    /** Bit 0 flag. */
    val bit0 = b.isBitSet(0)
    /** Bit 7 flag. */
    val bit7 = b.isBitSet(7)
    /** Bit 1 flag. */
    val bit1 = b.isBitSet(1)
    /** Bit 2 flag. */
    val bit2 = b.isBitSet(2)
    val bit4 = b.isBitSet(4)
    val bit5 = b.isBitSet(5)

    // The generator status byte: the same bits as flags 0 to 3, 6 and 7 of StatusPayloadA/B's
    // byte 1 (CO lockout, shutdown in 10 minutes, timer, backlight, auto idle, overload).
    fun isCoShutdown() = bit0
    fun isShutdownIn10Minutes() = bit1
    fun isShutdownTimerActive() = bit2
    fun isBacklightOn() = bit3
    fun isAutoIdle() = bit6
    fun isOverloaded() = bit7
}
