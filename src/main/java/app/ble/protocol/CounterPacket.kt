/*
 * Keeps the value readUInt16LittleEndian reads at offset 1; byte 0 goes unread.
 */
package app.ble.protocol

import app.ble.codec.readUInt16LittleEndian

class CounterPacket(d: ByteArray) : Packet() {
    val value = readUInt16LittleEndian(d, 1)
}
