/*
 * Reads three bytes into bit flags; the default arguments give an all-false instance. Bit 3 of b1
 * is skipped and only bits 0 and 1 of b2 are read. isFlag9 is the only public flag.
 */
package app.ble.protocol

import app.ble.codec.isBitSet

class StatusFlags2(
    b: Byte = 0x0.toByte(),
    b1: Byte = 0x0.toByte(),
    b2: Byte = 0x0.toByte()
) {
    private val flag0 = isBitSet(b, 0)
    private val flag1 = isBitSet(b, 1)
    private val flag2 = isBitSet(b, 2)
    private val flag3 = isBitSet(b, 3)
    private val flag4 = isBitSet(b, 4)
    private val flag5 = isBitSet(b, 5)
    private val flag6 = isBitSet(b, 6)
    private val flag7 = isBitSet(b, 7)
    private val flag8 = isBitSet(b1, 0)
    val isFlag9 = isBitSet(b1, 1)
    private val flag10 = isBitSet(b1, 2)
    private val flag11 = isBitSet(b1, 4)
    private val flag12 = isBitSet(b1, 5)
    private val flag13 = isBitSet(b1, 6)
    private val flag14 = isBitSet(b1, 7)
    private val flag15 = isBitSet(b2, 0)
    private val flag16 = isBitSet(b2, 1)
}
