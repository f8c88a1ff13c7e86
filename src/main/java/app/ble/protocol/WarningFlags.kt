package app.ble.protocol

import app.ble.codec.isBitSet

/**
 * Needs two bytes. Only bits 0 to 2 of byte 0 are read, plus all of byte 1.
 */
class WarningFlags(d: ByteArray) {
    val flag0 = isBitSet(d[0], 0)
    val flag1 = isBitSet(d[0], 1)
    val flag2 = isBitSet(d[0], 2)
    val flag3 = isBitSet(d[1], 0)
    val flag4 = isBitSet(d[1], 1)
    val flag5 = isBitSet(d[1], 2)
    val flag6 = isBitSet(d[1], 3)
    val flag7 = isBitSet(d[1], 4)
    val flag8 = isBitSet(d[1], 5)
    val flag9 = isBitSet(d[1], 6)
    val flag10 = isBitSet(d[1], 7)
}
