/*
 * Splits one flags byte into bits, keeps the power byte unsigned and keeps the temperature byte
 * signed as sequence. isFull repeats bit 5.
 */
package app.ble.protocol

import app.ble.codec.isBitSet
import app.ble.codec.toUnsigned

class StatusFlags(flags: Byte, power: Byte, temperature: Byte) {
    val flag5 = flags.isBitSet(5)
    val isFull get() = flag5
    val flag1 = flags.isBitSet(1)
    val flag4 = flags.isBitSet(4)
    val flag6 = flags.isBitSet(6)
    val flag2 = flags.isBitSet(2)
    val flag3 = flags.isBitSet(3)
    val flag0 = flags.isBitSet(0)
    val valueAt1 = power.toUnsigned()
    val sequence = temperature.toInt()
}
