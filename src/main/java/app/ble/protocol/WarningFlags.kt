/*
 * Reads bits 0 to 2 of byte 0 and all eight bits of byte 1, so the array needs at least two bytes.
 */
package app.ble.protocol

import app.ble.codec.isBitSet

class WarningFlags(d: ByteArray) {
    val isFlag0 = isBitSet(d[0], 0)
    val isFlag1 = isBitSet(d[0], 1)
    val isFlag2 = isBitSet(d[0], 2)
    val isFlag3 = isBitSet(d[1], 0)
    val isFlag4 = isBitSet(d[1], 1)
    val isFlag5 = isBitSet(d[1], 2)
    val isFlag6 = isBitSet(d[1], 3)
    val isFlag7 = isBitSet(d[1], 4)
    val isFlag8 = isBitSet(d[1], 5)
    val isFlag9 = isBitSet(d[1], 6)
    val isFlag10 = isBitSet(d[1], 7)
}
