package app.ble.protocol

import app.ble.codec.toUnsigned

/**
 * Reads single bytes at offsets 1–3 and 14–16, so d needs at least 17 bytes.
 */
class ConfigPacket(d: ByteArray) : Packet() {
    val valueAt1 = d[1].toUnsigned()
    val valueAt2 = d[2].toUnsigned()
    val valueAt3 = d[3].toUnsigned()
    val valueAt14 = d[14].toUnsigned()
    val valueAt15 = d[15].toUnsigned()
    val valueAt16 = d[16].toUnsigned()

    // DeviceState's three timer values, in the order it reads them, on the first three bytes.
    fun sessionTimeSec() = valueAt1
    fun shutdownTimer() = valueAt2
    fun hibernateTimerAutoOffMin() = valueAt3
}
