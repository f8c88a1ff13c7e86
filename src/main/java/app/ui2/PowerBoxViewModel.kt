package app.ui2

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.alerts.DeviceSlot
import app.alerts.TimeFormat
import app.alerts2.InverterAlertMonitor
import app.ble.generator.InverterSlot
import app.ble.protocol.CommandSender
import app.ble.protocol.ControlCommand
import app.ble.protocol.InverterState
import app.dashboard.DashboardViewModel
import app.dashboard.DrawerItemAction
import app.dashboard.GeneratorConnectedStatus
import app.dashboard.OptionalIdStatus
import app.dashboard.ResetStatus
import app.device.BleConnectionManager
import app.device.MenuScreen
import app.device.PairedDevices
import app.device.TelemetryViewModel
import app.log.EventLogger
import app.model.BlinkController
import app.model.SignalLostState
import app.monitor.DeviceListenerViewModel
import app.monitor.logPowerPeriodically
import app.shutdown.timer.TimeFormatter
import app.workmode.WorkModeManager
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R

/**
 * Merges the telemetry of the two paired inverters into one set of combined display fields, and
 * leaves the screen when the slots' state calls for it.
 */
class PowerBoxViewModel(
    blinkModel: BlinkController,
    val inverters: PairedDevices,
    val navigator: DashboardViewModel,
    val stopInform: ObservableBoolean,
    private val bleManager: BleConnectionManager,
    private val commandSender: CommandSender,
    private val workModeManager: WorkModeManager,
    private val connectionAlerts: InverterAlertMonitor,
    private val eventLogger: EventLogger
): DeviceListenerViewModel<Any>() {

    val blinkActive = blinkModel.blinking
    val inverterOn = inverters.eitherOverheated
    /**
     * Signal-lost overlay built from the either-has-status flag, the shared stopInform flag and
     * the signal-lost drawable.
     */
    val blinkOverlay = SignalLostState(inverters.eitherHasStatus, stopInform, R.drawable.pb_signal_lost_img)
    /**
     * Placeholder text that the reset lambda in bindPowerBox restores; powerText below works the
     * same way with "000".
     */
    val timeText = ObservableField("--:--")
    val powerText = ObservableField("000")
    val powerLevel = ObservableInt()
    val capacityTotal = ObservableInt()
    val highPowerFlag = ObservableBoolean()
    val primaryPowerData = BatteryDisplayModel()
    val secondaryPowerData = BatteryDisplayModel()
    val anyError = ObservableBoolean()
    val anyAlarm = ObservableBoolean()
    val anyDischarging = ObservableBoolean()
    val remainingTimeText = ObservableField("")
    val selectedFlag = ObservableBoolean()
    val primaryEnabled = inverters.eitherOn
    val minutesText = ObservableField("")
    val fullFlag = ObservableBoolean()
    val warningFlag = ObservableBoolean()
    /**
     * This flag and the two below are written only by refreshTotals and are watched in onAttach to
     * trigger navigation back to the main screen.
     */
    private val needsAttention = ObservableBoolean()
    private val notReady = ObservableBoolean()
    private val faultFlag = ObservableBoolean()

    /**
     * Gates every exit callback in onAttach: the main-screen exits fire only while this is true,
     * and the ResetStatus exit fires when it turns false.
     */
    private val powerSaving = inverters.bothOn

    /**
     * Called once for each slot in onAttach, so each slot's property changes update that slot's
     * display model and then recompute the combined totals.
     */
    private fun bindPowerBox(
        telemetry: TelemetryViewModel,
        displayModel: BatteryDisplayModel
    ) {
        // property ids whose change affects the combined totals
        val keys = intArrayOf(22, 23, 51, 70, 147, 71, 102, 2, 119, 129, 128, 55, 7, 17, 3, 104, 82, 139, 107, 108)
        val refresh = DeviceSlot.DeviceListener(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, index: Int) {
                    // Notifications whose sender is not an InverterState are ignored.
                    val inverter = sender as? InverterState ?: return
                    // Index 0 is accepted besides the listed ids, so a change notification for the
                    // whole object also triggers a refresh.
                    if (index == 0 || keys.contains(index)) {
                        // The display model is updated first because refreshTotals reads
                        // lowBatteryAlert from both display models; the other order would use
                        // stale alerts.
                        displayModel.update(inverter)
                        refreshTotals()
                    }
                }
            },
            { it.dataObs },
            {
                // This lambda clears the combined fields as well as this slot's model, so
                // resetting either slot blanks all the totals.
                displayModel.reset()
                powerText.set("000")
                powerLevel.set(0)
                anyError.set(false)
                fullFlag.set(false)
                warningFlag.set(false)
                anyAlarm.set(false)
                timeText.set("--:--")
                remainingTimeText.set("")
                anyDischarging.set(false)
                selectedFlag.set(false)
                minutesText.set("")
                highPowerFlag.set(false)
                capacityTotal.set(0)
            }
        )
        addOnDeviceChangeListenerTillDetach(telemetry, refresh, true)
    }

    /**
     * The work mode is reset before the navigation action is sent.
     */
    private fun goToMainScreen() {
        workModeManager.reset()
        navigator.reduce(DrawerItemAction(MenuScreen.MAIN_SCREEN))
    }

    private fun refreshTotals() {
        // Returns without changing anything unless both slots hold an InverterState, so the totals
        // only ever reflect both devices together.
        val primary = inverters.primarySlot.run { dataObs as? InverterState ?: return }
        val secondary = inverters.secondarySlot.run { dataObs as? InverterState ?: return }
        // Example: outputs 1800 and 1700 give 3500, so powerText becomes "3500" and highPowerFlag
        // is true, since 3500 >= 3360.
        val capacityValue = primary.totalOutputPower + secondary.totalOutputPower
        powerText.set(capacityValue.toString())
        capacityTotal.set(capacityValue)
        val ob = highPowerFlag
        ob.set(capacityValue >= 3360)
        powerLevel.set(InverterState.bucketMinutes(capacityValue))
        anyError.set(primary.isError || secondary.isError)
        anyAlarm.set(primaryPowerData.lowBatteryAlert.get() || secondaryPowerData.lowBatteryAlert.get())
        // A device counts as charging when its charger is connected and its output does not exceed
        // its input, e.g. 200 W out against 300 W in.
        val anyIsCharging = listOf(primary, secondary).any { it.chargerConnected && it.totalOutputPower <= it.inputWatts }
        // When neither device is charging, the shorter remaining time is shown, e.g. 90 and 45
        // minutes shows 45.
        val timeString = if (anyIsCharging) GenControlApp.holder.app().getString(R.string.charging) else TimeFormat.formatMinutesSeconds(minOf(primary.remainMinutes, secondary.remainMinutes))
        timeText.set(timeString)
        anyDischarging.set(primary.shutdownTimerActive || secondary.shutdownTimerActive)
        // When neither timer is active, this falls through to the secondary timer; anyDischarging
        // is false in that case.
        val minutesLeft = if (primary.shutdownTimerActive && secondary.shutdownTimerActive) minOf(primary.shutdownTimer, secondary.shutdownTimer)
        else if (primary.shutdownTimerActive) primary.shutdownTimer
        else secondary.shutdownTimer
        remainingTimeText.set(TimeFormatter.formatTime(minutesLeft))
        // This value and the two after it feed the exit callbacks registered in onAttach.
        needsAttention.set(primary.hibernateMode || secondary.hibernateMode)
        faultFlag.set(primary.chargerConnected || secondary.chargerConnected)
        notReady.set(!primary.acOutputSwitchOn || !secondary.acOutputSwitchOn)
        val min = minOf(primary.autoOffMin3, secondary.autoOffMin3)
        minutesText.set(TimeFormat.formatMinutesSeconds(min))
        fullFlag.set(primary.batteryFullyCharged || secondary.batteryFullyCharged)
        // Read after both fullFlag and anyError are set in this pass, so it reflects the current
        // values.
        warningFlag.set(fullFlag.get() || anyError.get())
    }

    fun identifyPrimary() {
        commandSender.sendGeneratorCommand(InverterSlot.PRIMARY, ControlCommand.IDENTIFY_ME)
    }

    fun identifySecondary() {
        commandSender.sendGeneratorCommand(InverterSlot.SECONDARY, ControlCommand.IDENTIFY_ME)
    }

    fun connectAll() {
        // Does nothing while Bluetooth is off; the single-slot connect methods below make no such
        // check.
        if (!connectionAlerts.isBluetoothOn()) return
        bleManager.forceReconnect(inverters.primarySlot, inverters.secondarySlot)
    }

    fun connectPrimary() {
        bleManager.forceReconnect(inverters.primarySlot)
    }

    fun connectSecondary() {
        bleManager.forceReconnect(inverters.secondarySlot)
    }

    fun navigateToPrimary() {
        navigator.reduce(GeneratorConnectedStatus(InverterSlot.PRIMARY))
    }

    fun goToHome() {
        navigator.reduce(OptionalIdStatus())
    }

    override fun onAttach(view: Any) {
        super.onAttach(view)
        bindPowerBox(inverters.primarySlot, primaryPowerData)
        bindPowerBox(inverters.secondarySlot, secondaryPowerData)
        // This callback and the next one leave for the main screen when their flag becomes true
        // while powerSaving is true.
        bindCallback(needsAttention, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val ob = sender as? ObservableBoolean ?: return
                val shouldExit = powerSaving.get() && ob.get()
                if (shouldExit) goToMainScreen()
            }
        })
        bindCallback(notReady, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val ob = sender as? ObservableBoolean ?: return
                val shouldExit = powerSaving.get() && ob.get()
                if (shouldExit) goToMainScreen()
            }
        })
        bindCallback(faultFlag, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val ob = sender as? ObservableBoolean ?: return
                // A fault only triggers the exit if at least one inverter is also not running.
                val shouldExit = powerSaving.get() && ob.get() && inverters.eitherNotRunning.get()
                if (shouldExit) goToMainScreen()
            }
        })
        bindCallback(powerSaving, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val ob = sender as? ObservableBoolean ?: return
                // When powerSaving turns false while primaryEnabled is true and inverterOn is
                // false, a ResetStatus action is sent instead.
                val shouldExit = !ob.get() && primaryEnabled.get() && !inverterOn.get()
                if (shouldExit) navigator.reduce(ResetStatus())
            }
        })
        // The same conditions are checked once at attach, because the callbacks above only fire on
        // later changes.
        val isFaulted = faultFlag.get() && inverters.eitherNotRunning.get()
        val shouldExit = powerSaving.get() && (needsAttention.get() || notReady.get() || isFaulted)
        if (shouldExit) goToMainScreen()
        // Logs the last total set by refreshTotals, which is 0 after a reset, and only while any
        // inverter is on.
        logPowerPeriodically {
            if (inverters.isAnyOn()) eventLogger.logValue(capacityTotal.get())
        }
    }

    companion object
}
