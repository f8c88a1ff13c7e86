/*
 * Decodes a status payload by fixed offsets, all read once at construction. Byte 0 becomes a
 * HexByte mode and bits of bytes 1 and 2 become flags. Three little-endian 16-bit values are read
 * from offsets 14, 16 and 18.
 */
package app.generator

import app.ble.codec.isBitSet
import app.ble.codec.readUInt16LittleEndian

class StatusPacket(payload: ByteArray) : Packet() {
    val mode = HexByte(payload[0])
    val outputOn = payload[1].isBitSet(6)
    val dcOn = payload[1].isBitSet(3)
    val acOn = payload[1].isBitSet(2)
    val lightOn = payload[1].isBitSet(1)
    val faultA = payload[2].isBitSet(7)
    val faultB = payload[2].isBitSet(6)
    val faultC = payload[2].isBitSet(5)
    val voltage = payload.readUInt16LittleEndian(14)
    val current = payload.readUInt16LittleEndian(16)
    val power = payload.readUInt16LittleEndian(18)
    val overloadFlag = payload[1].isBitSet(0)
    val faultD = payload[2].isBitSet(2)
}
