/*
 * Maps the same three characteristic UUIDs as ResponsePacket onto the telemetry types
 * PowerBoxDevice handles, matching in upper case. An unknown UUID throws IllegalStateException,
 * not IllegalArgumentException.
 */
package app.ble.protocol

sealed class TelemetryPacket {
    companion object Factory {
        fun create(payload: ByteArray, characteristicUUID: String): TelemetryPacket {
            return when (characteristicUUID.uppercase()) {
                "0000FF02-2018-0101-8010-78805F1B35FB" -> DeviceStatus(payload)
                "0000FF03-2018-0101-8010-78805F1B35FB" -> ThresholdBlock(payload)
                "0000FF04-2018-0101-8010-78805F1B35FB" -> StatusPacket(payload)
                else -> throw IllegalStateException("Unknown characteristic: $characteristicUUID")
            }
        }
    }
}
