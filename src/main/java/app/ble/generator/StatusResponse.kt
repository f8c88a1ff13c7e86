package app.ble.generator

sealed class StatusResponse {
    companion object {
        /**
         * Picks the V1 parser from the notifying characteristic. The UUID is upper-cased first, so
         * lowercase input also matches, and any other UUID throws IllegalArgumentException.
         */
        fun fromCharacteristic(payload: ByteArray, characteristicUUID: String) =
            when (characteristicUUID.uppercase()) {
                "4743FF02-2018-0101-8010-78805F1B35FB" -> StatusPayloadA(payload)
                "4743FF03-2018-0101-8010-78805F1B35FB" -> WorkModeChecker(payload)
                else -> throw IllegalArgumentException("Unknown characteristic: $characteristicUUID")
            }
    }
}
