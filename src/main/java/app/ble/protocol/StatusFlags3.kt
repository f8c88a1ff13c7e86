package app.ble.protocol

import app.ble.codec.isBitSet

/**
 * Only bits 0, 1 and 2 of the byte are read; the other bits are ignored.
 */
class StatusFlags3(flags: Byte) {
    val flagA: Boolean = flags.isBitSet(0)
    val flagB: Boolean = flags.isBitSet(1)
    val flagC: Boolean = flags.isBitSet(2)

    // ConfigPage's AC output byte (9): switch, overload, heat overload.
    fun switchOn() = flagA
    fun overloaded() = flagB
    fun heatOverloaded() = flagC
}
