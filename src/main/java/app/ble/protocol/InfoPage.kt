package app.ble.protocol

/**
 * InfoPage - warning, status and alarm flags read from a response payload.
 */
class InfoPage(data: ByteArray) : ResponsePacket() {
    val warningFlags: WarningFlags = WarningFlags(data)
    /**
     * StatusFlags2 gets bytes 3 to 5, while WarningFlags receives the whole payload.
     */
    val statusFlags2: StatusFlags2 = StatusFlags2(data[3], data[4], data[5])
    val bitFlags6: BitFlags6 = BitFlags6(data[6])
    val bitFlags3B: BitFlags3B = BitFlags3B(data[10])
}
