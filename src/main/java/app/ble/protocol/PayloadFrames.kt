package app.ble.protocol

import app.ble.codec.isBitSet

/**
 * Pages 1 and 2 of characteristic FF04. They are parsed so that their pages count as read; no
 * field of them is used.
 */
class PayloadFrameOne(data: ByteArray) : Packet()

class PayloadFrameTwo(data: ByteArray) : Packet()

/**
 * The mode flags of ConfigPage, bytes 2 and 3, in the bit order of the twin flag frames
 * (PowerBoxDevice's StatusFrame, InverterState's WarningFlags): byte 2 = hibernate mode, shutdown
 * timer, hibernate (auto-off) timer; byte 3 = work light on/high, backlight on/high (bits 3, 4),
 * work light SOS and flash (bits 6, 7).
 */
class ExtendedStatusFlags(data: ByteArray) {
    private val modes = data[2]
    private val lights = data[3]

    fun hibernateMode() = modes.isBitSet(0)
    fun shutdownTimerActive() = modes.isBitSet(1)
    fun hibernateTimerOn() = modes.isBitSet(2)
    fun workLightOn() = lights.isBitSet(0)
    fun workLightHigh() = lights.isBitSet(1)
    fun backlightOn() = lights.isBitSet(3)
    fun backlightHigh() = lights.isBitSet(4)
    fun workLightSos() = lights.isBitSet(6)
    fun workLightFlash() = lights.isBitSet(7)
}
