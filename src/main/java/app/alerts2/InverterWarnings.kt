/*
 * Turns inverter battery and device telemetry into alert dialogs and notifications. onTelemetry
 * attaches one shared property listener to every battery port of an incoming DeviceState and runs
 * it immediately. Later battery changes route by property id to per-condition handlers, while
 * dispatchAlert routes device-level indexes. Each battery handler merges per-port flags across all
 * connected devices and passes them to checkBayAlerts. Device-level handlers show or hide a single
 * alert through showHideAlert. Any AlertDisplay member not overridden here is delegated to the
 * wrapped pbAlerts.
 */
package app.alerts2

import androidx.databinding.Observable
import app.alerts.slotType
import app.alerts.BleDataCallback
import app.ble.model.NotificationGroup
import app.ble.protocol.BatteryStatus
import app.ble.protocol.DeviceState
import app.log.Logger
import app.workmode.WorkModeManager
import com.vallerix.gencontrol.R

class InverterWarnings(private val pbAlerts: AlertDisplay, private val workModeManager: WorkModeManager) : AlertDisplay by pbAlerts {

    /**
     * Forwards to pbAlerts, the same object the class delegation uses.
     */
    override fun checkHeatOverload() =
        pbAlerts.checkHeatOverload()

    override fun checkBayAlerts(alertsList: List<Boolean>, bayData: DisplayOptions, summaryData: NotificationGroup) =
        pbAlerts.checkBayAlerts(alertsList, bayData, summaryData)

    /**
     * One instance is shared by every registered port. The sender is only checked to be a
     * BatteryStatus, and the flags are always rebuilt from all connected devices, not from the
     * sender alone.
     */
    private val propertyListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, field: Int) {
            val batteryStatus = sender as? BatteryStatus ?: return
            val activeInputs = inverters.telemetryModels.filter { data ->
                data.isConnected
            }.map {
                it.telemetryData
            }.filterIsInstance<DeviceState>()
            // With no connected DeviceState nothing is evaluated, so existing alerts are left as
            // they are rather than hidden.
            if (activeInputs.isEmpty()) return
            // data-binding property ids of the changed battery field
            when (field) {
                // 0 means all properties changed
                0 -> handleBatteryAlerts(activeInputs)
                62 -> handleHighTemp(activeInputs)
                89 -> handleLowTemp(activeInputs)
                11 -> handleBatteryFault(activeInputs)
                46 -> handleFullBattery(activeInputs)
                82 -> handleLowBattery(activeInputs)
                97 -> handleOldBattery(activeInputs)
            }
        }
    }

    /** The six alerts of the battery ports. */
    private fun handleBatteryAlerts(list: List<DeviceState>) {
        handleHighTemp(list)
        handleLowTemp(list)
        handleBatteryFault(list)
        handleFullBattery(list)
        handleLowBattery(list)
        handleOldBattery(list)
    }

    /**
     * Each battery handler pairs a dialog id 200x with a notification group 300x that ends in the
     * same digit. Keep the pairs matched when adding a condition.
     */
    private fun handleHighTemp(list: List<DeviceState>) {
        val alertsList = buildAlertFlags(list) { it.highTemp }
        val summaryData = NotificationGroup(3000, "HighTemp")
        val bayData = DisplayOptions(2000, R.string.high_temp_bay, R.string.temp_to_high_msg,
            isHardStop = true);
        checkBayAlerts(alertsList, bayData, summaryData)
    }

    private fun handleLowTemp(list: List<DeviceState>) {
        val bayData = DisplayOptions(2003, R.string.low_temp_bay, R.string.temp_to_low_msg,
            isHardStop = true);
        val alertsList = buildAlertFlags(list) { it.lowTemp }
        val summaryData = NotificationGroup(3003, "LowTemp")
        checkBayAlerts(alertsList, bayData, summaryData)
    }

    private fun handleOldBattery(list: List<DeviceState>) {
        val bayData = DisplayOptions(2005, R.string.battery_alert_title, R.string.battery_alert_msg,
            isHardStop = true);
        val alertsList = buildAlertFlags(list) { it.oldBattery }
        val summaryData = NotificationGroup(3005, "OldBattery")
        checkBayAlerts(alertsList, bayData, summaryData)
    }

    private fun handleLowBattery(list: List<DeviceState>) {
        // Low and full battery set isFullBat, while the other four battery conditions set
        // isHardStop.
        val bayData = DisplayOptions(2001, R.string.low_battery, R.string.low_battery_bay, isFullBat = true);
        val alertsList = buildAlertFlags(list) { it.lowBattery }
        val summaryData = NotificationGroup(3001, "LowBattery")
        checkBayAlerts(alertsList, bayData, summaryData)
    }

    private fun handleFullBattery(list: List<DeviceState>) {
        val bayData = DisplayOptions(2004, R.string.full_battery, R.string.full_battery_bay, isFullBat = true);
        val alertsList = buildAlertFlags(list) { it.fullBattery }
        val summaryData = NotificationGroup(3004, "FullBattery")
        checkBayAlerts(alertsList, bayData, summaryData)
    }

    private fun handleBatteryFault(list: List<DeviceState>) {
        val bayData = DisplayOptions(2002, R.string.battery_fault_bay, R.string.battery_fault_second_msg,
            isHardStop = true);
        val alertsList = buildAlertFlags(list) { it.batteryFault }
        val summaryData = NotificationGroup(3002, "BatteryFault")
        checkBayAlerts(alertsList, bayData, summaryData)
    }

    /**
     * The result has eight entries indexed by port position. A port is flagged if its check is
     * true on any device. Example: port 2 true on one device and false on another gives entry 2 =
     * true.
     */
    private fun buildAlertFlags(list: List<DeviceState>, check: (BatteryStatus) -> Boolean): List<Boolean> {
        val alertsList = BooleanArray(8) { false }
        for (it in list) {
            it.inputPowerPorts.forEachIndexed { index, battery ->
                alertsList[index] = alertsList[index] || check(battery)
            }
        }
        return alertsList.toList()
    }

    private fun handleColdOverload(list: List<DeviceState>) {
        // In parallel mode, one alert with no slot reflects every connected device, so hiding it
        // must also pass a null slot.
        if (workModeManager.parallelFlag.get()) {
            showHideAlert(
                show = list.any { it.acColdOverload },
                type = AlertKind.COLD_OVERLOAD, notificationType = InverterAlarm.COLD_OVERLOAD
            )
            return
        }
        // Otherwise each telemetry model, connected or not, gets its own alert keyed by slot. A
        // model whose data is not a DeviceState counts as false, so its alert is hidden.
        inverters.telemetryModels.forEach {
            showHideAlert(
                show = (it.telemetryData as? DeviceState)?.acColdOverload ?: false,
                type = AlertKind.COLD_OVERLOAD, notificationType = InverterAlarm.COLD_OVERLOAD,
                slot = it.slotType()
            )
        }
    }

    private fun handleHibernateMode(list: List<DeviceState>) {
        // Shows one alert with no slot while any connected device reports the flag, and hides it
        // once none does.
        showHideAlert(
            show = list.any { it.hibernateModeAlert },
            type = AlertKind.HIBERNATE_MODE, notificationType = InverterAlarm.HIBERNATE_MODE
        )
    }

    private fun handleLowBatteries(list: List<DeviceState>) {
        val show = list.any { it.lowBatteriesAlarm }
        showHideAlert(
            show = show,
            type = AlertKind.LOW_BATTERIES, notificationType = InverterAlarm.LOW_BATTERIES
        )
    }


    /**
     * Takes device-level property indexes: 0 runs every device-level handler and all battery
     * handlers, and an index not listed does nothing.
     */
    fun dispatchAlert(index: Int) {
        val activeInputs = inverters.telemetryModels.filter { data ->
            data.isConnected
        }.map {
            it.telemetryData
        }.filterIsInstance<DeviceState>()
        // Same guard as the listener: with no connected DeviceState, all alerts are left
        // untouched.
        if (activeInputs.isEmpty()) return

        when (index) {
            // 0 re-evaluates every alert
            0 -> {
                handleBatteryAlerts(activeInputs)
                checkHeatOverload()
                handleHibernateMode(activeInputs)
                handleLowBatteries(activeInputs)
                handleColdOverload(activeInputs)
            }

            2 -> {
                checkHeatOverload()
            }

            1 -> {
                handleColdOverload(activeInputs)
            }

            56 -> {
                handleHibernateMode(activeInputs)
            }

            81 -> {
                handleLowBatteries(activeInputs)
            }
        }
    }

    /**
     * Builds 48 keys, six categories times ports 1 through 8, grouped by category: all eight
     * high-temperature keys first, then low temperature, and so on. The categories are the title
     * strings the six battery handlers pass in their DisplayOptions.
     */
    fun buildAlertKeys(): List<String> {
        val ports = (1..8).toList()
        val categories =
            listOf(
                R.string.high_temp_bay,
                R.string.low_temp_bay,
                R.string.battery_fault_bay,
                R.string.full_battery,
                R.string.low_battery,
                R.string.battery_alert_title
            )
        return categories.flatMap { cat ->
            ports.map { port ->
                ResourceAlertType.format(cat, port)
            }
        }
    }

    fun onTelemetry(dataObs: BleDataCallback) {
        val rightTelemetry = dataObs is DeviceState
        Logger.broadcaster.log("InverterWarnings loadPropertyListener | rightTelemetry: $rightTelemetry, telemetry: $dataObs")
        // Telemetry of any other type is logged and then ignored.
        val deviceState = if (rightTelemetry) dataObs as DeviceState else null
        deviceState?.let {
            it.inputPowerPorts.forEach { battery ->
                battery.removeOnPropertyChangedCallback(propertyListener)
                battery.addOnPropertyChangedCallback(propertyListener)
                // Evaluates all battery alerts right away. This runs once per port, and each pass
                // covers every connected device.
                propertyListener.onPropertyChanged(battery, 0)
            }
        }
    }
}

typealias WorkModeChecker = InverterWarnings
