/*
 * Keeps the observable state of one extended battery bank, with each field delegated to
 * observeProperty and a PropertyIds id. A StatusFlags record fills the presence, charge, age,
 * charger and reading fields through updateFrom. An AlarmFlags record fills the four alarm fields
 * through applyFlags, so the two calls together cover everything except the reset defaults.
 */
package app.ble.protocol

import app.ble.model.PropertyIds
import app.binding2.ObservableFields

class ExtendedBatteryStatus(val id: String) : ObservableFields() {

    var discharging by observeProperty(false, PropertyIds.discharging)
    var charging by observeProperty(false, PropertyIds.charging)
    var empty by observeProperty(false, PropertyIds.empty)
    var lowTemp by observeProperty(false, PropertyIds.lowTemp)
    var highTemp by observeProperty(false, PropertyIds.highTemp)
    var batteryFault by observeProperty(false, PropertyIds.batteryFault)
    var lowBattery by observeProperty(false, PropertyIds.lowBattery)
    var fullBattery by observeProperty(false, PropertyIds.fullBattery)
    var oldBattery by observeProperty(false, PropertyIds.oldBattery)
    /**
     * powerLevel4 turns this into gauge segments: 60 gives 2, 99 gives 3, and any value of 100 or
     * more is held at 4.
     */
    var powerLevel by observeProperty(0, PropertyIds.powerLevel)
    var temperature by observeProperty(0, PropertyIds.temperature)
    var chargerConnected by observeProperty(false, PropertyIds.chargerConnected)
    val isCharging get() = charging
    /** The charge level (a percentage) as the 0 to 4 segments of a bank's gauge, in steps of 25 like RYI818BGBatteryBayView's stages of 20. */
    val powerLevel4 get() = (powerLevel / 25).coerceIn(0, 4)

    /**
     * Resets every field to its start value, including empty = false, so a reset bank does not
     * read as empty.
     */
    fun reset() {
        discharging = false
        charging = false
        empty = false
        lowTemp = false
        highTemp = false
        batteryFault = false
        lowBattery = false
        fullBattery = false
        oldBattery = false
        powerLevel = 0
        temperature = 0
        chargerConnected = false
    }

    fun updateFrom(b: StatusFlags) {
        discharging = b.flag2
        charging = b.flag4
        // flag1 clear means empty, and oldBattery comes from flag0 of the same byte.
        empty = !b.flag1
        oldBattery = b.flag0
        fullBattery = b.flag5
        powerLevel = b.valueAt1
        // Comes from the signed byte that StatusFlags keeps as sequence, so it can be negative:
        // byte 0xF6 gives -10.
        temperature = b.sequence
        chargerConnected = b.flag6
    }

    /**
     * Only flag0 to flag3 are read. Each one sets a single alarm, and batteryFault follows flag3
     * alone.
     */
    fun applyFlags(e: AlarmFlags) {
        lowBattery = e.flag0
        batteryFault = e.flag3
        lowTemp = e.flag1
        highTemp = e.flag2
    }

}
