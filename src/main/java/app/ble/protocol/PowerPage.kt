/*
 * Decodes electrical readings from fixed offsets as little-endian words and single bytes. The
 * voltage is stored in tenths, so a raw 527 gives 52.7.
 */
package app.ble.protocol

import app.ble.codec.readUInt16LittleEndian

/**
 * PowerPage - electrical telemetry values read from a response payload.
 */

class PowerPage(data: ByteArray) : ResponsePacket() {
    val batteryVoltage: Float = readUInt16LittleEndian(data, 0).toFloat() / 10.0f
    val outputWatts: Int = readUInt16LittleEndian(data, 2)
    val usbPower: Int = readUInt16LittleEndian(data, 4)
    val inverterTemp: Int = readUInt16LittleEndian(data, 6)
    val inputWatts: Int = readUInt16LittleEndian(data, 8)
    /**
     * This is a signed byte, so 0xFF reads as -1.
     */
    val batteryTemp: Int = data[10].toInt()
    val invOutputPower: Int = readUInt16LittleEndian(data, 11)
    val chargeCapacity: Int = readUInt16LittleEndian(data, 13)
    val fullChargeTime: Int = data[15].toInt()
}
