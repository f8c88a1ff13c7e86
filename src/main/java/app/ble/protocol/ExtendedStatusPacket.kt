/*
 * Wraps bytes 1 to 5 as alternating BitFlags2 and BitFlags8 groups and reads bytes 14 to 19 as
 * unsigned values; no other bytes are read.
 */
package app.ble.protocol

import app.ble.codec.toUnsigned

class ExtendedStatusPacket(d: ByteArray) : Packet() {
    val group1 = BitFlags2(d[1])
    val group2 = BitFlags8(d[2])
    val group3 = BitFlags2(d[3])
    val group4 = BitFlags8(d[4])
    val group5 = BitFlags2(d[5])
    val valueAt14 = d[14].toUnsigned()
    val valueAt15 = d[15].toUnsigned()
    val valueAt16 = d[16].toUnsigned()
    val valueAt17 = d[17].toUnsigned()
    val valueAt18 = d[18].toUnsigned()
    val valueAt19 = d[19].toUnsigned()
}
