/*
 * Parses a status payload, reading fields that start at offsets 3 to 18, so a shorter array fails
 * when the packet is built. PowerBoxDevice copies these fields into its properties.
 */
package app.ble.protocol

import app.ble.codec.readUInt16LittleEndian
import app.ble.codec.readUnsignedByte

class StatusPacket(d: ByteArray) : TelemetryPacket() {
    val state = StatusFrame(d)
    val inputVoltage = d.readUInt16LittleEndian(3)
    val outputCurrent = d.readUnsignedByte(5)
    val temperature = d.readUInt16LittleEndian(6)
    val loadPower = d.readUInt16LittleEndian(8)
    val chargeLevel = d.readUInt16LittleEndian(10)
    val statusByte = d[17].toInt()
    private val runtimeMinutes = d.readUInt16LittleEndian(18)
}
