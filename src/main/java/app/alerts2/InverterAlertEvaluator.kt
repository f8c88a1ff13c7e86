/*
 * Turns powerbox telemetry into per-bay alerts and per-slot inverter error alerts, chosen by a
 * telemetry code. dispatchByCode collects the devices and picks evaluators by code. Each bay
 * evaluator combines one flag per bay across all devices into a four-item list and hands it to
 * checkBayAlerts with its notification group and display options. Inverter errors are gathered per
 * slot and shown only on the primary slot in parallel mode, or on each slot otherwise. All showing
 * and hiding goes through the delegated display, and the class keeps no mutable state of its own.
 */
package app.alerts2

import app.alerts.slotType
import app.ble.generator.InverterSlot
import app.ble.model.NotificationGroup
import app.ble.protocol.FaultCode
import app.ble.protocol.PowerBoxDevice
import app.log.Logger
import app.workmode.WorkModeManager
import com.vallerix.gencontrol.R

/**
 * Raises or clears the per-bay powerbox alerts and the inverter error alerts
 * for a telemetry code. All display work is delegated to [pbAlerts].
 */
class InverterAlertEvaluator(
    private val pbAlerts: AlertDisplay,
    private val workModeManager: WorkModeManager
) : AlertDisplay by pbAlerts {

    /**
     * Only view models with a real device whose telemetry is a PowerBoxDevice take part.
     */
    fun dispatchByCode(code: Int) {
        val inverters = inverters.telemetryViewModels
            .filter { it.hasRealDevice }
            .map { it.telemetryData }
            .filterIsInstance<PowerBoxDevice>()

        // With no such devices, nothing is evaluated, so existing alerts are neither raised nor
        // cleared.
        if (inverters.isEmpty()) return

        // Every code in a four-code group runs the same evaluator, and that evaluator recomputes
        // all four bays, not one. Unlisted codes are ignored.
        when (code) {
            0 -> {
                evaluateHighTemp(inverters)
                evaluateLowTemp(inverters)
                evaluateBatteryFault(inverters)
                evaluateFullBattery(inverters)
                evaluateLowBattery(inverters)
                checkHeatOverload()
                evaluateInverterErrors()
            }

            2 ->
                checkHeatOverload()

            72 ->
                evaluateInverterErrors()

            13, 14, 15, 16 -> evaluateBatteryFault(inverters)

            47, 48, 49, 50 -> evaluateFullBattery(inverters)

            64, 65, 66, 67 -> evaluateHighTemp(inverters)

            83, 84, 85, 86 -> evaluateLowBattery(inverters)

            91, 92, 93, 94 -> evaluateLowTemp(inverters)
        }
    }

    // Battery fault
    private fun evaluateBatteryFault(inverters: List<PowerBoxDevice>) {
        val data = NotificationGroup(3002, "BatteryFault")
        val bayData = DisplayOptions(
            2002, R.string.battery_fault_bay, R.string.battery_fault_second_msg, true
        )
        // The list position follows the B1 to B4 suffix, and each entry is true when any device
        // reports that bay's flag.
        val alerts = listOf(
            inverters.any { it.batteryFaultAlarmB1 },
            inverters.any { it.batteryFaultAlarmB2 },
            inverters.any { it.batteryFaultAlarmB3 },
            inverters.any { it.batteryFaultAlarmB4 },
        )
        checkBayAlerts(alerts, bayData, data)
    }

    // Full battery
    private fun evaluateFullBattery(inverters: List<PowerBoxDevice>) {
        val data = NotificationGroup(3004, "FullBattery")
        // Unlike the high-temperature, low-temperature and battery-fault evaluators, which pass a
        // positional true as the fourth argument, this one sets isFullBat by name.
        val bayData = DisplayOptions(
            2004, R.string.full_battery, R.string.full_battery_bay, isFullBat = true
        )
        val alerts = listOf(
            inverters.any { it.fullBatteryAlarmB1 },
            inverters.any { it.fullBatteryAlarmB2 },
            inverters.any { it.fullBatteryAlarmB3 },
            inverters.any { it.fullBatteryAlarmB4 },
        )
        checkBayAlerts(alerts, bayData, data)
    }

    // High temperature
    private fun evaluateHighTemp(inverters: List<PowerBoxDevice>) {
        val data = NotificationGroup(3000, "HighTemp")
        val bayData = DisplayOptions(
            2000, R.string.high_temp_bay, R.string.temp_to_high_msg, true
        )
        val alerts = listOf(
            inverters.any { it.highTempAlarmB1 },
            inverters.any { it.highTempAlarmB2 },
            inverters.any { it.highTempAlarmB3 },
            inverters.any { it.highTempAlarmB4 },
        )
        checkBayAlerts(alerts, bayData, data)
    }

    private fun evaluateInverterErrors() {
        // Map slot → InverterError2 from telemetry
        val errorBySlot: Map<InverterSlot, FaultCode?> = this.inverters.telemetryViewModels
            .filter { it.hasRealDevice }
            .mapNotNull { tvm ->
                val slot = tvm.slotType()
                // A device that is not a PowerBoxDevice yields a null error, and the filter below
                // drops it.
                val inv = tvm.telemetryData as? PowerBoxDevice
                // toMap keeps the last entry for a slot, so with two view models on one slot, the
                // later one wins.
                slot to inv?.inverterError
            }
            .toMap()
            .filterValues { it != null }
            // Overload-type errors are reported as no error
            .mapValues { (_, error) ->
                if (error?.isOverloadType() == true) FaultCode.NONE else error
            }

        // The flag is read on every call, so switching modes takes effect at the next dispatch.
        if (workModeManager.parallelFlag.get()) {
            // In parallel mode only the primary slot gets the alert
            val filtered = errorBySlot.filter { it.value != FaultCode.NONE }
            // Map order follows the view-model order. For example, if slot A's error was mapped to
            // NONE and slot B has fault X, the primary slot shows X; if every error is NONE, the
            // primary alert is hidden.
            val primaryError = filtered.values.firstOrNull() ?: FaultCode.NONE
            showHideAlert(
                primaryError != FaultCode.NONE,
                ErrorAlert(primaryError),
                NotificationAlert(primaryError, InverterSlot.PRIMARY.ordinal),
                InverterSlot.PRIMARY
            )
        } else {
            // Otherwise every slot gets its own alert
            Logger.broadcaster.log("InverterErrors: $errorBySlot")
            // Slots whose error was null were filtered out, so they get no call and keep their
            // previous alert state. Overload errors, mapped to NONE, hide their slot's alert.
            for ((slot, error) in errorBySlot) {
                showHideAlert(
                    error != FaultCode.NONE,
                    ErrorAlert(error),
                    NotificationAlert(error, slot.ordinal),
                    slot
                )
            }
        }
    }

    // Low battery
    private fun evaluateLowBattery(inverters: List<PowerBoxDevice>) {
        val data = NotificationGroup(3001, "LowBattery")
        // Like the full-battery evaluator, this one sets isFullBat by name rather than passing a
        // positional fourth argument.
        val bayData = DisplayOptions(
            2001, R.string.low_battery, R.string.low_battery_bay, isFullBat = true
        )
        val alerts = listOf(
            inverters.any { it.lowBatteryAlarmB1 },
            inverters.any { it.lowBatteryAlarmB2 },
            inverters.any { it.lowBatteryAlarmB3 },
            inverters.any { it.lowBatteryAlarmB4 },
        )
        checkBayAlerts(alerts, bayData, data)
    }

    // Low temperature
    private fun evaluateLowTemp(inverters: List<PowerBoxDevice>) {
        val data = NotificationGroup(3003, "LowTemp")
        val bayData = DisplayOptions(
            2003, R.string.low_temp_bay, R.string.temp_to_low_msg, true
        )
        val alerts = listOf(
            inverters.any { it.lowTempAlarmB1 },
            inverters.any { it.lowTempAlarmB2 },
            inverters.any { it.lowTempAlarmB3 },
            inverters.any { it.lowTempAlarmB4 },
        )
        checkBayAlerts(alerts, bayData, data)
    }

    companion object
}

typealias OutletChecker = InverterAlertEvaluator
