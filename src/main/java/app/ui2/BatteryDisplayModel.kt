/*
 * Turns one InverterState snapshot into the data-bound fields of a battery display, such as charge
 * percent, progress bars, input watts and time texts. update derives every field from the
 * telemetry. reset puts each field back to the same value its constructor default gives.
 */
package app.ui2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R

import app.ble.protocol.InverterState
import app.alerts.minutesToTime

class BatteryDisplayModel(
    //charger connected
    val chargerConnected: ObservableBoolean = ObservableBoolean(),
    val lowBatteryAlert: ObservableBoolean = ObservableBoolean(),

    // capacity < one segment (10%)
    val lowCapacity: ObservableBoolean = ObservableBoolean(),
    //battery progression value
    val batteryProgress: ObservableInt = ObservableInt(),
    //battery charge text
    val batteryChargeStr: ObservableField<String> = ObservableField("0%"),
    //battery input watts text
    val inputWattsStr: ObservableField<String> = ObservableField("000"),
    //battery input progress
    val inputWattsProgress: ObservableInt = ObservableInt(),
    //battery charge time text
    val chargeTimeStr: ObservableField<String> = ObservableField(""),
    //blinking animation should run
    val blinkWhileCharging: ObservableBoolean = ObservableBoolean(),
    //remaining time
    val remainTime: ObservableField<String> = ObservableField("")
) {

    //method will update the battery display values
    fun update(telemetry: InverterState) {
        chargerConnected.set(telemetry.chargerConnected)
        val batteryVoltage = telemetry.batteryVoltage.toInt()
        // Battery voltage is taken as a tenths value for the percent text, e.g. 750 shows "75%".
        val batteryLevel = batteryVoltage / 10
        lowBatteryAlert.set(telemetry.lowBattery)
        lowCapacity.set(!chargerConnected.get() && batteryLevel in 1..10)
        // Example: 500 gives 11.4 V, level 3, progress 60; a level of 5 gives the full 100.
        val progress = if (batteryVoltage > 0) (batteryLevelOf(batteryVoltage) * 20) else 0
        batteryProgress.set(progress)
        batteryChargeStr.set("$batteryLevel%")
        val watts = telemetry.inputWatts
        // The load is the output watts plus USB power, and it is compared with the input watts
        // below.
        val capacity = telemetry.outputWatts + telemetry.usbPower
        inputWattsStr.set(watts.toString())
        // Example: 100 W input falls in step 4 (91 until 121), so the bar shows 40; 271 W or more
        // gives 100.
        inputWattsProgress.set(capacityStep(watts).times(10))
        // The full-charge time is shown only while input exceeds the load; otherwise zero minutes
        // is formatted.
        chargeTimeStr.set((if (watts > capacity) telemetry.fullChargeTime else 0).minutesToTime())
        blinkWhileCharging.set(telemetry.chargerConnected && !telemetry.batteryFullyCharged)
        // The charging text is shown instead of a remaining time when the charger is connected and
        // input covers the load.
        remainTime.set(
            if (telemetry.chargerConnected && capacity <= watts)
                GenControlApp.instance.getString(R.string.charging)
            else
                telemetry.remainMinutes.minutesToTime()
        )
    }

    companion object

    //method will reset all the battery values
    fun reset() {
        chargerConnected.set(false)
        lowBatteryAlert.set(false)
        batteryProgress.set(0)
        batteryChargeStr.set("0%")
        inputWattsStr.set("000")
        inputWattsProgress.set(0)
        lowCapacity.set(false)
        chargeTimeStr.set("")
        blinkWhileCharging.set(false)
        remainTime.set("")
    }
}
