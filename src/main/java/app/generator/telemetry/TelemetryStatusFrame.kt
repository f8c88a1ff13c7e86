/*
 * Reads a status frame, which parse picks for any first byte except 0xf1. The 16-bit fields are
 * big-endian, so 0x04 0xB0 at offset 1 gives voltageLine1 1200.
 */
package app.generator.telemetry

import app.ble.codec.decodeBcdAt
import app.ble.codec.readUInt16BigEndian

class TelemetryStatusFrame(d: ByteArray) : TelemetryFrame() {
    val voltageLine1 = d.readUInt16BigEndian( 1)
    val voltageLine2 = d.readUInt16BigEndian(3)
    val totalVoltage = d.readUInt16BigEndian( 5)
    val frequency = d.readUInt16BigEndian(7)
    val errorCodes = TelemetryDataErrorsBlackMax( d[9])
    val statusAndAlarms = TelemetryDataStatusAlarmsBlackMax( d[10], d[11])
    val batteryVoltageVolts = d.decodeBcdAt(12)
    val countdownTimer = d.readUInt16BigEndian( 13)
}
