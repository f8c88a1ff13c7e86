/*
 * Reads three little-endian 16-bit values from bytes 1–2, 3–4 and 5–6, after the page byte.
 */
package app.ble.protocol

import app.ble.codec.readUInt16LittleEndian

class SummaryPage(data: ByteArray) : Packet() {
    val value1: Int = readUInt16LittleEndian(data, 1)
    val value3: Int = readUInt16LittleEndian(data, 3)
    val value5: Int = readUInt16LittleEndian(data, 5)
}
