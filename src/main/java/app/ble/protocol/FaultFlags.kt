/*
 * Splits one byte into single-bit flags for bits 1 to 6; bits 0 and 7 are not read.
 */
package app.ble.protocol

import app.ble.codec.isBitSet

class FaultFlags(b: Byte) {
    val flag1 = b.isBitSet(1)
    val flag2 = b.isBitSet(2)
    private val flag3 = b.isBitSet(3)
    val flag4 = b.isBitSet(4)
    val flag5 = b.isBitSet(5)
    val flag6 = b.isBitSet(6)
}
