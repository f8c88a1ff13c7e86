/*
 * Maps a byte code to its MCU event type; unknown codes give null.
 */
package app.alerts

enum class McuEventType(val code: Byte) {
    MCU_UPDATE(0),
    BINGO(1),
    INVALID(2);

    companion object Lookup {
        fun lookup(code: Byte): McuEventType? = entries.find { it.code == code }
    }
}
