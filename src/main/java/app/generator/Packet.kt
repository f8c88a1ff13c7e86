/*
 * Turns a payload received over Bluetooth Low Energy into a typed packet. The characteristic UUID
 * that delivered it picks StatusPacket or PowerPacket.
 */
package app.generator

sealed class Packet {
    companion object Factory {
        fun parse(payload: ByteArray, characteristicUUID: String): Packet {
            // Uppercasing makes the UUID match case-insensitive. Any other UUID throws
            // IllegalArgumentException to the caller.
            return when (characteristicUUID.uppercase()) {
                "4743FF02-2018-0101-8010-78805F1B35FB" -> StatusPacket(payload)
                "4743FF03-2018-0101-8010-78805F1B35FB" -> PowerPacket(payload)
                else -> throw IllegalArgumentException("Unknown characteristic: $characteristicUUID")
            }
        }
    }
}
