package app.ble.generator

import app.ble.codec.isBitSet

/**
 * One-byte payload with a single status bit.
 */
class SingleFlagByte(
    b: Byte
) {
    /** Bit 0 flag. */
    val flag: Boolean = b.isBitSet(0)

    fun isCoWarning() = flag
}
