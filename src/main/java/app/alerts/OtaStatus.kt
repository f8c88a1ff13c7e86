/*
 * Maps a status byte to its OTA status; unknown codes give null.
 */
package app.alerts

enum class OtaStatus(val code: Byte) {
    OK(0x00),
    DFU_NOT_READY(0x01),
    DATA_CORRUPT(0x02);

    companion object Lookup {
        fun lookup(code: Byte) = entries.find { it.code == code }
    }

}
