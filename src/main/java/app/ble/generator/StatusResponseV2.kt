package app.ble.generator

sealed class StatusResponseV2 {
    companion object {
        /**
         * Uses the same two UUIDs as StatusResponse but yields StatusPayloadB and StatusPayloadC.
         * Matching ignores case through uppercase, and an unmatched UUID throws
         * IllegalArgumentException.
         */
        fun fromCharacteristic(payload: ByteArray, characteristicUUID: String) =
            when (characteristicUUID.uppercase()) {
                "4743FF02-2018-0101-8010-78805F1B35FB" -> StatusPayloadB(payload)
                "4743FF03-2018-0101-8010-78805F1B35FB" -> StatusPayloadC(payload)
                else -> throw IllegalArgumentException("Unknown characteristic: $characteristicUUID")
            }
    }
}
