/*
 * Needs at least 20 bytes. Channel n combines bytes n, n+8 and n+12, and 16-bit little-endian
 * values are read at offsets 4, 6, 16 and 18.
 */
package app.ble.protocol

import app.ble.codec.readUInt16LittleEndian

class ThresholdBlock(d: ByteArray) : TelemetryPacket() {
    val channel0 = StatusFlags(d[0], d[8], d[12])
    val channel1 = StatusFlags(d[1], d[9], d[13])
    val channel2 = StatusFlags(d[2], d[10], d[14])
    val channel3 = StatusFlags(d[3], d[11], d[15])
    private val value4 = d.readUInt16LittleEndian(4)
    private val value6 = d.readUInt16LittleEndian(6)
    val value16 = d.readUInt16LittleEndian(16)
    val value18 = d.readUInt16LittleEndian(18)
}
