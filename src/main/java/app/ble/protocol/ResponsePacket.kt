/*
 * Chooses a response type by characteristic UUID. The input is upper-cased before matching, so
 * lower-case UUIDs match too, and any other UUID throws IllegalArgumentException.
 */
package app.ble.protocol

sealed class ResponsePacket {
    companion object Factory {
        fun create(payload: ByteArray, characteristicUUID: String): ResponsePacket {
            return when (characteristicUUID.uppercase()) {
                "0000FF02-2018-0101-8010-78805F1B35FB" -> InfoPage(payload)
                "0000FF03-2018-0101-8010-78805F1B35FB" -> ConfigPacket2(payload)
                "0000FF04-2018-0101-8010-78805F1B35FB" -> PowerPage(payload)
                else -> throw IllegalArgumentException("Unknown characteristic: $characteristicUUID")
            }
        }
    }
}
