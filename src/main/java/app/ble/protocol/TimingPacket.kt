/*
 * Reads bytes 1 and 2 unsigned, plus readUInt16LittleEndian values at offsets 9 and 17. Only
 * counter is mutable.
 */
package app.ble.protocol

import app.ble.codec.readUInt16LittleEndian
import app.ble.codec.toUnsigned

class TimingPacket(d: ByteArray) : Packet() {
    val valueAt1 = d[1].toUnsigned()
    val valueAt2 = d[2].toUnsigned()
    var counter = readUInt16LittleEndian(d, 9)
    val valueAt17 = readUInt16LittleEndian(d, 17)
}
