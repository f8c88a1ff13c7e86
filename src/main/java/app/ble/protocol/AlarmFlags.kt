/*
 * Splits one byte into eight bit flags and reports an alarm when any of bit positions 3 to 7 is
 * set; bits 0 to 2 never count.
 */
package app.ble.protocol

import app.ble.codec.isBitSet

class AlarmFlags(b: Byte) {
    val flag0 = isBitSet(b, 0)
    val flag1 = isBitSet(b, 1)
    val flag2 = isBitSet(b, 2)
    val flag3 = isBitSet(b, 3)
    val flag4 = isBitSet(b, 4)
    private val flag5 = isBitSet(b, 5)
    val flag6 = isBitSet(b, 6)
    private val flag7 = isBitSet(b, 7)

    fun hasAnyAlarm() = flag3 || flag4 || flag5 || flag6 || flag7
}
