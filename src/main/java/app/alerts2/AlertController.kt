/*
 * Turns inverter telemetry changes into alert dialogs or system notifications. Every inverter slot
 * gets the same DeviceListener, whose property callback passes the changed property id to
 * processAlertCode, which picks the update methods and checkers to run. Each update scans the
 * inverter list, reduces it to a show/hide flag and calls showOrHideAlert: a dialog through the
 * registered AlertListener while the app is in front, a notification otherwise, and removal of
 * both when hidden. The three checkers reach the same routine through InverterAlertDisplay. While
 * stopInform is set, no alert is re-evaluated.
 */
package app.alerts2

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.alerts.BleDataCallback
import app.alerts.DeviceSlot
import app.alerts.slotType
import app.ble.generator.InverterSlot
import app.ble.protocol.CommandSender
import app.device.DeviceConnection
import app.device.PairedDevices
import app.generator.StationStatus
import app.log.Logger
import app.workmode.WorkModeManager
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

// One for the app: MainActivity shows its dialogs, InverterAlertMonitor and the dashboards read it.
@Singleton
class AlertController @Inject constructor(
    private val inverters : PairedDevices,
    @Named("appInFront") private val appInFront : ObservableBoolean,
    private val stopInform : ObservableBoolean,
    @Named("lockTimerAlerts") private val lockTimerAlerts : ObservableBoolean,
    pbCmdSender : CommandSender,
    private val workModeManager : WorkModeManager
) {
    /**
     * Holds whether the CO warning was on at the previous updateShutdownAlerts call, so the
     * shutdown alert can react to the warning turning off.
     */
    private var shutdownActive = false
    private val alarmCallbacks : DeviceSlot.DeviceListener
    private val dispatcher : AlertDisplay

    private var listener2 : AlertListener? = null

    private val statusChecker : StatusChecker
    private val outletChecker : OutletChecker
    private val workModeChecker : WorkModeChecker

    init {
        // The third argument re-runs every alert through code 0; the fourth passes non-null
        // BleDataCallback events to workModeChecker.
        alarmCallbacks = DeviceSlot.DeviceListener(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    this@AlertController.processAlertCode(propertyId)
                }
            },
            { connection: DeviceConnection<*> -> connection.dataObs },
            { this@AlertController.processAlertCode(0) },
            { event -> event?.let { this@AlertController.handleInverterEvent(it) } }
        )
        // The dispatcher must exist before the checkers, which take it; passing showOrHideAlert
        // gives checker alerts the same dialog-or-notification rule.
        dispatcher = InverterAlertDisplay(inverters, workModeManager, ::showOrHideAlert)
        statusChecker = StatusChecker(dispatcher)
        outletChecker = OutletChecker(dispatcher, workModeManager)
        workModeChecker = WorkModeChecker(dispatcher, workModeManager)
        // This runs after alarmCallbacks is assigned, since registration hands that listener to
        // each slot.
        registerInverterListeners()
    }

    private fun updateShutdownAlerts() {
        val slots = inverters.getInverterList()
        var connected = false
        for (slot in slots) {
            val d = slot.telemetryData
            if (d?.isConnected == true) { connected = true; break }
        }
        var paired = false
        for (slot in slots) {
            val d = slot.telemetryData
            if (d?.isPaired == true) { paired = true; break }
        }
        val warning = connected || paired
        // When the warning holds, all other dialogs are dismissed first, so only the CO dialogs
        // stay on screen.
        if (warning) {
            showAlertDialog(listOf(AlertKind.CO_SHUTDOWN, AlertKind.CO_WARNING))
        }
        showOrHideAlert(warning, AlertKind.CO_WARNING, NotificationKind.CO_WARNING)
        // Example: warning on at the last call and off now gives shutdown true and shows
        // CO_SHUTDOWN; on the next call shutdownActive is false, so it is hidden again.
        val shutdown = shutdownActive && !warning
        showOrHideAlert(shutdown, AlertKind.CO_SHUTDOWN, NotificationKind.CO_SHUTDOWN)
        shutdownActive = warning
    }

    private fun updateLowFuelAlert() {
        val slots = inverters.getInverterList()
        var low = false
        for (slot in slots) {
            val d = slot.telemetryData
            if (d?.isCharging == true) { low = true; break }
        }
        showOrHideAlert(low, AlertKind.LOW_FUEL, NotificationKind.LOW_FUEL)
    }

    private fun updateOutletOverloadAlert() {
        val slots = inverters.getInverterList()
        var overloaded = false
        for (slot in slots) {
            val d = slot.telemetryData
            if (d is StationStatus && d.receptacleOverloaded2) {
                overloaded = true
                break
            }
        }
        showOrHideAlert(overloaded, AlertKind.OUTLET_OVERLOAD, NotificationKind.OUTLET_OVERLOAD)
    }

    private fun updateOverloadAlert() {
        val slots = inverters.getInverterList()
        // With the parallel flag set, one alert covers all slots; otherwise each slot gets its own
        // alert tagged with slotType(), shown or hidden independently.
        if (workModeManager.parallelFlag.get()) {
            var out = false
            for (slot in slots) {
                val d = slot.telemetryData
                if (d?.isOnline == true) { out = true; break }
            }
            showOrHideAlert(out, AlertKind.OVERLOAD, NotificationKind.OVERLOAD)
        } else {
            for (slot in slots) {
                val d = slot.telemetryData
                val over = d?.isOnline == true
                showOrHideAlert(over, AlertKind.OVERLOAD, NotificationKind.OVERLOAD, slot.slotType())
            }
        }
    }

    private fun updateShutdownIn10MinAlert() {
        // Returning here neither shows nor hides, so an alert already on screen stays as it is
        // while the timer screen is locked.
        if (lockTimerAlerts.get()) {
            Logger.broadcaster.log("locked shutdownIn10min alert because user is on setup timer screen")
            return
        }
        val slots = inverters.getInverterList()
        var any = false
        for (slot in slots) {
            if (slot.hasMultipleAndActive) { any = true; break }
        }
        showOrHideAlert(any, AlertKind.SHUTDOWN_IN_10_MIN, NotificationKind.SHUTDOWN_IN_10_MIN)
    }

    // code 0 re-evaluates every alert; other codes refresh only the matching alerts
    private fun processAlertCode(code: Int) {
        // Drops every code, code 0 included, so nothing is shown or dismissed.
        if (stopInform.get()) return
        // Codes 87, 127 and 104 refresh a single alert and never reach the three checkers.
        when (code) {
            87 -> updateLowFuelAlert()
            127 -> updateShutdownIn10MinAlert()
            0 -> {
                updateOverloadAlert()
                updateLowFuelAlert()
                updateShutdownIn10MinAlert()
                statusChecker.dispatchAlert(code)
                outletChecker.dispatchByCode(code)
                workModeChecker.dispatchAlert(code)
                updateOutletOverloadAlert()
                updateShutdownAlerts()
            }
            104 -> updateOverloadAlert()
            else -> {
                statusChecker.dispatchAlert(code)
                outletChecker.dispatchByCode(code)
                workModeChecker.dispatchAlert(code)
                when (code) {
                    25, 26 -> updateShutdownAlerts()
                    114 -> updateOutletOverloadAlert()
                }
            }
        }
    }

    fun getExtraAlertNames(): List<String> = workModeChecker.buildAlertKeys()

    private fun handleInverterEvent(event: BleDataCallback) {
        workModeChecker.onTelemetry(event)
    }

    /**
     * Only hides: it dismisses the dialog whose tag is the alert code and removes the matching
     * notification for the given slot.
     */
    private fun sendNotification(alert: AlertType, note: NotificationType, gen: InverterSlot?) {
        listener2?.dismissDialogByTag(alert.getCode(), gen)
        hideAlarmNotification(note, gen)
    }

    /**
     * Shows nothing itself; it dismisses every AlertKind not in the list, plus the checker keys
     * and the update dialog tag.
     */
    private fun showAlertDialog(alerts: List<AlertType>) {
        val all = AlertKind.values().toList()
        val dismissKeys = all.filter { it !in alerts }.map { it.name }
        val extraNames = getExtraAlertNames()
        val dialogTags = listOf("Update_Dialog_Fragment")
        listener2?.dismissAllDialogs(dismissKeys + extraNames + dialogTags)
    }

    private fun showOrHideAlert(show: Boolean, alert: AlertType, note: NotificationType, gen: InverterSlot? = null) {
        // When listener2 is null, a shown alert in the foreground does nothing, while background
        // notifications still go out.
        if (show && appInFront.get()) {
            listener2?.showDialog(alert, gen)
        } else if (show && !appInFront.get()) {
            showAlarmNotification(note, gen)
        } else if (!show) {
            sendNotification(alert, note, gen)
        }
    }

    fun registerInverterListeners() {
        // Removing before adding keeps a repeated call from attaching alarmCallbacks twice to the
        // same slot.
        for (slot in inverters.getInverterList()) {
            slot.removeOnDeviceChangeListener(alarmCallbacks)
            slot.addOnDeviceChangeListener(alarmCallbacks, true)
        }
    }

    fun setListener(listener: AlertListener?) {
        this.listener2 = listener
        // A new listener triggers a full code-0 pass so it receives the current alert state;
        // clearing it just drops later dialog calls.
        if (listener != null) {
            alarmCallbacks.callback.onPropertyChanged(inverters.primarySlot.telemetryData, 0)
        }
    }
}
