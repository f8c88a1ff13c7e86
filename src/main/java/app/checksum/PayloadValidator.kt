package app.checksum

class PayloadValidator : PayloadChecker {
    override fun validate(payload: ByteArray): Boolean {
        // The length is checked first so the slices below never run out of range.
        if (payload.size != 17) return false
        // Bytes 0..14 carry the data, bytes 15..16 its checksum
        return ChecksumVerifier.checkChecksum(payload.sliceArray(0..14), payload.sliceArray(15..16))
    }
}
