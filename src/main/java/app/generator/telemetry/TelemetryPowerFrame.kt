/*
 * Reads a power frame, which parse picks when byte 0 is 0xf1, at fixed offsets. Byte fields and
 * big-endian 16-bit fields are mixed; for example, 0x01 0x2C at offset 13 gives totalPower 300.
 */
package app.generator.telemetry

import app.ble.codec.readUInt16BigEndian
import app.ble.codec.readUnsignedByte

class TelemetryPowerFrame(d: ByteArray) : TelemetryFrame() {
    val fuelLevel = d.readUnsignedByte(1)
    val remainHours = d.readUnsignedByte(2)
    val remainMinute = d.readUnsignedByte(3)
    val totalHours = d.readUInt16BigEndian(4)
    val totalMinute = d.readUnsignedByte(6)
    val receptacle1power = d.readUInt16BigEndian(7)
    val receptacle2power = d.readUInt16BigEndian(9)
    val receptacle3power = d.readUInt16BigEndian(11)
    val totalPower = d.readUInt16BigEndian(13)
}
