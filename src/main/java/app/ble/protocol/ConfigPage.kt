package app.ble.protocol

import app.ble.codec.isBitSet
import app.ble.codec.readUInt16LittleEndian
import app.ble.codec.readUnsignedByte

/**
 * ConfigPage - page 0x00 of characteristic 0000FF02.
 */
class ConfigPage(data: ByteArray) : Packet() {
    /**
     * Byte 0 is the page selector read by Packet.parse, so these fields use bytes 1 to 18.
     */
    val bitFlags1: BitFlags1 = BitFlags1(data[4])
    val statusFlags3: StatusFlags3 = StatusFlags3(data[9])
    val extendedStatusFlags: ExtendedStatusFlags = ExtendedStatusFlags(data)
    val value16: Int = readUInt16LittleEndian(data, 16)
    val value18: Int = readUnsignedByte(data, 18)
    val enabled: Boolean = data[1].isBitSet(0)
    val alarmFlags2: AlarmFlags2 = AlarmFlags2(data)

    // Run time as hours (word) and minutes (byte), the pair the other status pages give TimeFormat.formatLap.
    fun runTimeHours() = value16
    fun runTimeMinutes() = value18

    // The four flag groups DeviceState reads (layout inferred, see ExtendedStatusFlags).
    fun shutdown() = bitFlags1
    fun output() = statusFlags3
    fun alarms() = alarmFlags2
    fun modes() = extendedStatusFlags
    // Bit 4 of byte 4, where InverterState's InfoPage holds its charger flag (bitFlags6.bit4).
    fun chargerConnected() = bitFlags1.bit4
}

// Bit 1 of ConfigPage's byte 4: InverterState reads its shutdown failure from bit 1 (StatusFlags2.isFlag9).
fun BitFlags1.failure() = bit1
