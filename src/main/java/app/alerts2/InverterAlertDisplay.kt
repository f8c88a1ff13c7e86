package app.alerts2

import app.alerts.slotType
import app.ble.generator.InverterSlot
import app.ble.model.NotificationGroup
import app.ble.protocol.GeneratorState
import app.ble.protocol.InverterState
import app.device.PairedDevices
import app.device.TelemetryViewModel
import app.workmode.WorkModeManager

/**
 * AlertController's display: hands every show or hide to [showOrHide], which picks dialog or
 * notification.
 */
class InverterAlertDisplay(
    override val inverters: PairedDevices,
    private val workModeManager: WorkModeManager,
    private val showOrHide: (Boolean, AlertType, NotificationType, InverterSlot?) -> Unit
) : AlertDisplay {

    override fun showHideAlert(show: Boolean, type: AlertType, notificationType: NotificationType, slot: InverterSlot?) =
        showOrHide(show, type, notificationType, slot)

    private fun TelemetryViewModel.heatOverloaded() = (telemetryData as? GeneratorState)?.acHeatOverloaded == true

    // In parallel mode one alert covers both units, as for the cold overload.
    override fun checkHeatOverload() {
        if (workModeManager.parallelFlag.get()) {
            showHideAlert(inverters.slots.any { it.heatOverloaded() }, AlertKind.HEAT_OVERLOAD, NotificationKind.HEAT_OVERLOAD)
            return
        }
        inverters.slots.forEach {
            showHideAlert(it.heatOverloaded(), AlertKind.HEAT_OVERLOAD, NotificationKind.HEAT_OVERLOAD, it.slotType())
        }
    }

    // flagA: the bay number follows the title; otherwise it goes into the message.
    override fun checkBayAlerts(alertsList: List<Boolean>, bayData: DisplayOptions, summaryData: NotificationGroup) {
        alertsList.forEachIndexed { index, show ->
            val bay = index + 1
            showHideAlert(
                show,
                ResourceAlertType(bayData.secondValue, bayData.thirdValue, bay, bayData.isHardStop, !bayData.isHardStop),
                BayNotification(bayData, bay, summaryData)
            )
        }
    }

    override fun updatePbObservations(inverters: List<InverterState>) {
        showHideAlert(inverters.any { it.batteryFullyCharged == true }, AlertKind.BATTERY_FULLY_CHARGED, NotificationKind.FULLY_CHARGED)
        showHideAlert(inverters.any { it.lowBattery == true }, AlertKind.LOW_BATTERY, NotificationKind.LOW_BATTERY)
    }
}
