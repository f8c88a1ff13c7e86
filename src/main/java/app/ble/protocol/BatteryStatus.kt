/*
 * Keeps the observable state of one battery port, with each field delegated to observeProperty
 * with a start value and a PropertyIds id. Decoded port records come in through the apply methods.
 * Each one overwrites only its own group of fields, so a complete update takes the alarm byte, the
 * flags byte, the status bits and the reading. reset returns the port to a no-battery state, and
 * it is the only code here that changes temperature.
 */
package app.ble.protocol

import app.ble.model.PropertyIds
import app.binding2.ObservableFields

/** One battery port of the battery station, as DeviceState names it. */
typealias ConfigPageState = BatteryStatus

class BatteryStatus(val sequence: Int) : ObservableFields() {

    /**
     * Starts false, but reset sets it true, so this is the one field where a new instance and a
     * reset one differ.
     */
    var empty by observeProperty(false, PropertyIds.empty)
    var chargerConnected by observeProperty(false, PropertyIds.chargerConnected)
    var discharging by observeProperty(false, PropertyIds.discharging)
    var charging by observeProperty(false, PropertyIds.charging)
    var fullBattery by observeProperty(false, PropertyIds.fullBattery)
    var powerLevel by observeProperty(0, PropertyIds.powerLevel)
    var temperature by observeProperty(0, PropertyIds.temperature)
    var lowBattery by observeProperty(false, PropertyIds.lowBattery)
    var lowTemp by observeProperty(false, PropertyIds.lowTemp)
    var highTemp by observeProperty(false, PropertyIds.highTemp)
    var batteryFault by observeProperty(false, PropertyIds.batteryFault)
    var overCurrent by observeProperty(false, PropertyIds.overCurrent)
    var oldBattery by observeProperty(false, PropertyIds.oldBattery)

    /**
     * Every field goes back to its start value except empty, which ends up true, so observers see
     * an empty port after a reset.
     */
    fun reset() {
        chargerConnected = false
        discharging = false
        charging = false
        fullBattery = false
        powerLevel = 0
        temperature = 0
        lowBattery = false
        lowTemp = false
        highTemp = false
        batteryFault = false
        overCurrent = false
        oldBattery = false
        empty = true
    }

    fun applyGroup(e: BitFlags8) {
        lowBattery = e.bit0
        lowTemp = e.bit1
        highTemp = e.bit2
        // Bits 3 to 7 all fold into one fault flag. For example, a byte with only bit 5 set gives
        // batteryFault true and the three named alarms false.
        batteryFault = e.bit3 || e.bit5 || e.bit4 || e.bit6 || e.bit7
    }

    /**
     * Only bits 0 and 1 are read, and every other field is left alone.
     */
    fun applyFlags(e: BitFlags2) {
        overCurrent = e.bit0
        oldBattery = e.bit1
    }

    // The names DeviceState gives the port records: V1 is the alarm byte, V2 the flags byte and
    // the reading the port's charge level.
    fun applyV1(e: BitFlags8) = applyGroup(e)
    fun applyV2(e: BitFlags2) = applyFlags(e)
    fun applyReading(level: Int) { powerLevel = level }
    fun isOverCurrent() = overCurrent

    fun applyStatus(b: FaultFlags) {
        discharging = b.flag2
        charging = b.flag4
        // empty is the inverse of flag1, so a clear flag1 marks the port empty. The alarm fields,
        // powerLevel and temperature keep their old values.
        empty = !b.flag1
        fullBattery = b.flag5
        chargerConnected = b.flag6
    }

}
