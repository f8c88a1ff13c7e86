package app.alerts

/** A flag byte in an MCU response: OTA mode on, CRC passed, update succeeded. */
object McuFlag {
    fun isSet(flag: Byte): Boolean = flag.toInt() != 0
}
