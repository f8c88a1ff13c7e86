package app.ble.generator

import app.ble.codec.isBitSet

/**
 * Status payload A with error info and packed status flags.
 */
class StatusPayloadA(d: ByteArray) : StatusResponse() {
    /** Error status header byte. */
    val header = ErrorStatus(d[0])
    /** Flags bit 7. */
    val flag7 = d[1].isBitSet(7)
    /** Auto-idle mode. */
    val flag6 = d[1].isBitSet(6)
    /** Flags bit 5. */
    val flag5 = d[1].isBitSet(5)
    /** Flags bit 4. */
    private val flag4 = d[1].isBitSet(4)
    /** Backlight state. */
    val flag3 = d[1].isBitSet(3)
    /** Timer state. */
    val flag2 = d[1].isBitSet(2)
    /** Shutdown prepare flag. */
    val flag1 = d[1].isBitSet(1)
    /** Flags bit 0. */
    val flag0 = d[1].isBitSet(0)
    /** Flags bit 2 at byte 2. */
    val byte2Flag2 = d[2].isBitSet(2)
}
