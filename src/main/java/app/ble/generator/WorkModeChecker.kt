package app.ble.generator

import app.ble.codec.readUInt16LittleEndian
import app.ble.codec.readUnsignedByte

/**
 * The V1 generators' FF03 payload: StatusPayloadC's layout for the fields the two share (byte 0
 * fuel, 1–2 clock, 3–4 power, 5–7 lap, 10–11 shutdown minutes); the voltage takes bytes 8–9, where
 * StatusPayloadC has the hibernate timer. Needs 12 bytes.
 */
class WorkModeChecker(d: ByteArray) : StatusResponse() {
    val realFuel = d.readUnsignedByte(0)
    val hours = d.readUnsignedByte(1)
    val minutes = d.readUnsignedByte(2)
    val power = d.readUInt16LittleEndian(3)
    val lapHours = d.readUInt16LittleEndian(5)
    val lapMinutes = d.readUnsignedByte(7)
    val voltage = d.readUInt16LittleEndian(8)
    val shutdownMinutes = d.readUInt16LittleEndian(10)
}
