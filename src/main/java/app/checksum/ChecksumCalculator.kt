package app.checksum

import app.ble.codec.toUnsigned

/**
 * The 16-bit CRC the generators append to telemetry payloads and that DFU control packets carry. The code names it a
 * CRC sent high byte first but not its parameters: CRC-16/CCITT-FALSE (polynomial 0x1021, initial value 0xFFFF, no
 * reflection) is assumed.
 */
object ChecksumCalculator {
    fun calculate(data: ByteArray): Int {
        var crc = 0xFFFF
        for (byte in data) {
            crc = crc xor (byte.toUnsigned() shl 8)
            repeat(8) {
                crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
            }
            crc = crc and 0xFFFF
        }
        return crc
    }
}
