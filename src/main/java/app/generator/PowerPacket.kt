package app.generator

import app.ble.codec.readUInt16LittleEndian
import app.ble.codec.readUnsignedByte

/**
 * The power characteristic's payload (4743FF03), laid out as the GenControl payloads on the same
 * characteristic: byte 0 fuel units, 1–2 remaining hours and minutes, 3–4 power, 5–7 run time,
 * 8–9 voltage, 10–11 shutdown timer. Words are little-endian. Needs 12 bytes.
 */
class PowerPacket(private val d: ByteArray) : Packet() {
    fun fuelUnits() = d.readUnsignedByte(0)
    fun hours() = d.readUnsignedByte(1)
    fun minutes() = d.readUnsignedByte(2)
    fun power() = d.readUInt16LittleEndian(3)
    fun runMinutes() = d.readUInt16LittleEndian(5)
    fun runSeconds() = d.readUnsignedByte(7)
    fun voltage() = d.readUInt16LittleEndian(8)
    fun shutdownTimer() = d.readUInt16LittleEndian(10)
}
