/*
 * Reads bit flags from bytes 0 and 1 and a fault code from byte 2, so the array needs at least
 * three bytes.
 */
package app.ble.protocol

import app.ble.codec.isBitSet
import app.ble.codec.toUnsigned

class StatusFrame(d: ByteArray) {
    val isFlag0 = isBitSet(d[0], 0)
    val isFlag1 = isBitSet(d[0], 1)
    private val flag2 = isBitSet(d[0], 2)
    val isFlag3 = isBitSet(d[1], 0)
    val isFlag4 = isBitSet(d[1], 1)
    private val flag5 = isBitSet(d[1], 2)
    val isFlag6 = isBitSet(d[1], 3)
    val isFlag7 = isBitSet(d[1], 4)
    private val flag8 = isBitSet(d[1], 5)
    val isFlag9 = isBitSet(d[1], 6)
    val isFlag10 = isBitSet(d[1], 7)
    private val rawByte2: Byte = d[2]
    // the fault code sits in bits 1..4 of byte 2
    private val faultBits = ((rawByte2.toUnsigned() and 0x1E) shr 1).toByte()
    val faultCode = FaultCode.finder.findByCode(faultBits)
}
