/*
 * Decodes alarm bits from byte 7 of a payload, so the array needs at least eight bytes: bits 0 and
 * 1 make up isAnyLimit, bits 2 and 3 make up isAnyFault, and bit 4 gives isStandby.
 */
package app.ble.protocol

import app.ble.codec.isBitSet

class AlarmFlags2(d: ByteArray) {
    private val overload = d[7].isBitSet(0)
    private val overheat = d[7].isBitSet(1)
    private val lowBattery = d[7].isBitSet(2)
    private val fault = d[7].isBitSet(3)
    val isStandby = d[7].isBitSet(4)

    val isAnyLimit
        get() = overload || overheat

    val isAnyFault
        get() = lowBattery || fault

    // The alarm names DeviceState reads.
    fun heatOverload() = overheat
    fun coldOverload() = overload
    fun lowBatteries() = lowBattery
}
