package app.ble.codec

/**
 * Hex text of byte arrays: two uppercase digits per byte, no separators. decode reads either case.
 */
object HexCodec {

    fun encode(bytes: ByteArray): String = bytes.joinToString("") { String.format("%02X", it) }

    fun toHex(bytes: ByteArray): String = encode(bytes)

    /**
     * Example: "55000D" gives 0x55, 0x00, 0x0D. An odd length or a non-hex digit throws
     * IllegalArgumentException.
     */
    fun decode(hex: String): ByteArray {
        require(hex.length % 2 == 0) { "odd length hex: $hex" }
        return ByteArray(hex.length / 2) { i ->
            val hi = Character.digit(hex[2 * i], 16)
            val lo = Character.digit(hex[2 * i + 1], 16)
            require(hi >= 0 && lo >= 0) { "not hex: $hex" }
            ((hi shl 4) or lo).toByte()
        }
    }

    fun fromHex(hex: String): ByteArray = decode(hex)
}
