/*
 * Splits bit positions 0 to 6 of one byte into seven flags; bit 7 is never read.
 */
package app.ble.protocol

import app.ble.codec.isBitSet

class ProtectionFlags(b: Byte) {
    private val flag0 = isBitSet(b, 0)
    private val flag1 = isBitSet(b, 1)
    private val flag2 = isBitSet(b, 2)
    private val flag3 = isBitSet(b, 3)
    private val flag4 = isBitSet(b, 4)
    private val flag5 = isBitSet(b, 5)
    private val flag6 = isBitSet(b, 6)
}
