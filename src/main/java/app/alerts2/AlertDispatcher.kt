/*
 * Turns inverter telemetry into show and hide calls for five alert kinds, chosen by a telemetry
 * code. dispatchAlert reads the current inverter states through the delegated display and reduces
 * each alarm flag to one boolean across all inverters. It then forwards only the alerts the code
 * selects to showHideAlert. Showing, hiding, heat-overload checks and observation updates all live
 * in the delegated display.
 */
package app.alerts2

import app.ble.protocol.InverterState

/**
 * Raises or clears the inverter alerts that belong to a telemetry code.
 * All display work is delegated to [pbAlerts].
 */
class AlertDispatcher(private val pbAlerts: AlertDisplay) : AlertDisplay by pbAlerts {

    fun dispatchAlert(code: Int) {
        // The initializer still reads the inverters member; from the next line on, the name means
        // this filtered list of InverterState values.
        val inverters = inverters.telemetryViewModels
            .map { it.telemetryData }
            .filterIsInstance<InverterState>()

        // With no inverter states, nothing is shown or hidden, so alerts raised earlier stay as
        // they are.
        if (inverters.isEmpty()) return

        // A flag that is null counts as inactive, and one alarming inverter is enough to raise the
        // alert.
        val tempHigh = inverters.any { it.highTempAlarm == true }
        val tempLow = inverters.any { it.lowTempAlarm == true }
        val batteryFault = inverters.any { it.batteryFaultAlarm == true }
        val batteryFull = inverters.any { it.batteryFullyCharged == true }
        val batteryLow = inverters.any { it.lowBattery == true }

        fun show(active: Boolean, alertType: AlertType, notifType: NotificationType) =
            showHideAlert(active, alertType, notifType)

        // Codes that are not listed do nothing; code 0 refreshes every alert, while code 63, for
        // example, refreshes only the high-temperature one.
        when (code) {
            0 -> {
                show(tempHigh, AlertKind.TEMP_TO_HIGH, NotificationKind.HIGH_TEMP)
                show(tempLow, AlertKind.TEMP_TO_LOW, NotificationKind.LOW_TEMP)
                show(batteryFault, AlertKind.BATTERY_FAULT, NotificationKind.BATTERY_FAULT)
                show(batteryFull, AlertKind.BATTERY_FULLY_CHARGED, NotificationKind.FULLY_CHARGED)
                show(batteryLow, AlertKind.LOW_BATTERY, NotificationKind.LOW_BATTERY)
                checkHeatOverload()
            }

            2 ->
                checkHeatOverload()

            12 ->
                show(batteryFault, AlertKind.BATTERY_FAULT, NotificationKind.BATTERY_FAULT)

            17 ->
                show(batteryFull, AlertKind.BATTERY_FULLY_CHARGED, NotificationKind.FULLY_CHARGED)

            23 ->
                updatePbObservations(inverters)

            63 ->
                show(tempHigh, AlertKind.TEMP_TO_HIGH, NotificationKind.HIGH_TEMP)

            82 ->
                show(batteryLow, AlertKind.LOW_BATTERY, NotificationKind.LOW_BATTERY)

            90 ->
                show(tempLow, AlertKind.TEMP_TO_LOW, NotificationKind.LOW_TEMP)
        }
    }
}

typealias StatusChecker = AlertDispatcher
