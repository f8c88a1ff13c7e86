/*
 * Reads five fields at fixed offsets 0 to 7 of the payload when constructed; it is the
 * ResponsePacket kind created for one of the characteristics.
 */
package app.ble.protocol

import app.ble.codec.readUInt16LittleEndian
import app.ble.codec.readUnsignedByte

class ConfigPacket2(d: ByteArray) : ResponsePacket() {
    val mode = d.readUInt16LittleEndian(0)
    val current = d.readUnsignedByte(2)
    val voltage = d.readUInt16LittleEndian(3)
    val temperature = d.readUInt16LittleEndian(5)
    val timerValue = d.readUInt16LittleEndian(7)
}
