/*
 * Checks data against a two-byte big-endian checksum computed by ChecksumCalculator; any other
 * checksum length throws.
 */
package app.checksum

import app.ble.codec.toUnsigned

object ChecksumVerifier {
    fun checkChecksum(data: ByteArray, checksum: ByteArray): Boolean {
        require(checksum.size == 2) { "checksum must have two bytes" }
        val calculated = ChecksumCalculator.calculate(data)
        val received = (checksum[0].toUnsigned() * 256) + checksum[1].toUnsigned()
        return received == calculated
    }
}
