package app.ble.generator

import app.ble.codec.readUInt16BigEndian
import app.ble.codec.readUnsignedByte

/**
 * BLE status packet for the generator state.
 */
class StatusPacket(d: ByteArray) {
    /** Raw value of byte 0. */
    val voltage = d.readUnsignedByte(0)
    /** Byte 0 as a percentage of 8 steps. */
    val percent = d.readUnsignedByte(0) * 100 / 8
    val current = d.readUnsignedByte(1)
    val power = d.readUnsignedByte(2)
    /**
     * Multi-byte fields are big-endian here, unlike StatusPayloadC. Bytes 8 and 9 are never read.
     */
    val frequency = d.readUInt16BigEndian(3)
    val fuel = d.readUInt16BigEndian(5)
    val temperature = d.readUnsignedByte(7)
    /**
     * Reads up to byte 14, so the array needs at least 15 bytes.
     */
    val hours = d.readUInt16BigEndian(10)
    /** Engine mode state byte. */
    val engineState = StatusByte(d[12])
    /** Packed status flags byte. */
    val statusFlags = StatusFlagsByte(d[13])
    /** Additional single-flag byte. */
    val flagsByte = SingleFlagByte(d[14])
}
