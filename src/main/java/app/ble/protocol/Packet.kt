/*
 * Turns a raw notification into a typed packet: the characteristic UUID picks a family, and the
 * first payload byte picks the page within it. An unknown UUID or page raises
 * IllegalStateException.
 */
package app.ble.protocol

sealed class Packet {

    /**
     * Returns the runtime class's simple name, for example SummaryPage for page 1 of 0000FF02.
     */
    fun typeName(): String = this.javaClass.simpleName

    companion object PacketParser {
        fun parse(payload: ByteArray, characteristicUUID: String): Packet {
            // Upper-casing makes the match ignore case, so a lower-case UUID string selects the
            // same branch.
            return when (characteristicUUID.uppercase()) {

                "0000FF02-2018-0101-8010-78805F1B35FB" -> {
                    // Byte 0 is read signed, so a page byte of 0x80 or above comes out negative
                    // and lands in else, and an empty payload fails on this index before any
                    // branch runs.
                    when (payload[0].toInt()) {
                        0 -> ConfigPage(payload)
                        1 -> SummaryPage(payload)
                        2 -> ReservedPage(payload)
                        3 -> ErrorPacket(payload)
                        else -> throw IllegalStateException("Unknown page: ${payload[0]} for characteristic: $characteristicUUID")
                    }
                }

                "0000FF03-2018-0101-8010-78805F1B35FB" -> {
                    when (payload[0].toInt()) {
                        0 -> PortsAPacket(payload)
                        1 -> ExtendedStatusPacket(payload)
                        2 -> TimingPacket(payload)
                        3 -> CounterPacket(payload)
                        else -> throw IllegalStateException("Unknown page: ${payload[0]} for characteristic: $characteristicUUID")
                    }
                }

                "0000FF04-2018-0101-8010-78805F1B35FB" -> {
                    when (payload[0].toInt()) {
                        0 -> ConfigPacket(payload)
                        1 -> PayloadFrameOne(payload)
                        2 -> PayloadFrameTwo(payload)
                        else -> throw IllegalStateException("Unknown page: ${payload[0]} for characteristic: $characteristicUUID")
                    }
                }

                else -> throw IllegalStateException("Unknown characteristic: $characteristicUUID")
            }
        }
    }
}
