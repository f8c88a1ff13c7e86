/*
 * Decodes a status packet from fixed offsets. The array needs at least 17 bytes, because alarm4
 * reads index 16.
 */
package app.ble.protocol

class DeviceStatus(d: ByteArray) : TelemetryPacket() {
    val statusFlags = StatusFlags2(d[2], d[3], d[4])
    val settings = BitFlags3A(d[7])
    private val protection = ProtectionFlags(d[9])
    val alarm1 = AlarmFlags(d[10])
    val alarm2 = AlarmFlags(d[12])
    val alarm3 = AlarmFlags(d[14])
    val alarm4 = AlarmFlags(d[16])
}
