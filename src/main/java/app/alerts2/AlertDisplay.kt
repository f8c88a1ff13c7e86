package app.alerts2

import app.ble.generator.InverterSlot
import app.ble.model.NotificationGroup
import app.ble.protocol.InverterState
import app.device.PairedDevices

/**
 * What the alert checkers (AlertDispatcher, InverterAlertEvaluator, InverterWarnings) show their
 * results through: a dialog in the foreground, a notification in the background.
 */
interface AlertDisplay {
    val inverters: PairedDevices

    fun showHideAlert(show: Boolean, type: AlertType, notificationType: NotificationType, slot: InverterSlot? = null)

    /** The AC heat overload alert, from every slot's telemetry. */
    fun checkHeatOverload()

    /** One alert per bay: alertsList holds a flag for each bay, bay numbers start at 1. */
    fun checkBayAlerts(alertsList: List<Boolean>, bayData: DisplayOptions, summaryData: NotificationGroup)

    /** Battery full and low alerts again, after a charger was connected or removed. */
    fun updatePbObservations(inverters: List<InverterState>)
}
