/*
 * Keeps one generator's dashboard state. Telemetry from its device slot is copied into observable
 * fields the layout binds to, and clicks become navigation actions or generator commands.
 * initGenerator must run first, since it sets the lateinit generator, slot and banner state that
 * the other methods read. onAttach hooks a telemetry listener, a connection listener and a
 * periodic power log. Losing the signal clears the fields and unhooks the bank callbacks;
 * reconnecting hooks them again.
 */
package app.ui2

import android.widget.CompoundButton
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.alerts.DeviceSlot
import app.alerts.TimeFormat
import app.alerts2.InverterAlertMonitor
import app.ble.model.ConnectionState
import app.dashboard.DashboardViewModel
import app.dashboard.GeneratorConnectedStatus
import app.dashboard.GeneratorCountAction
import app.dashboard.GeneratorListStatus
import app.dashboard.OptionalIdStatus
import app.device.BleConnectionManager
import app.device.PairedDevices
import app.device.TelemetryViewModel
import app.logging.EventLogger
import app.model.BlinkController
import app.model.SignalLostState
import app.monitor.DeviceListenerViewModel
import app.monitor.logPowerPeriodically
import app.shutdown.timer.TimeFormatter
import com.vallerix.gencontrol.R
import com.vallerix.generatorble.bluetooth.telemetry.gencontrol.Generator
import app.ble.protocol.CommandSender
import app.ble.protocol.ControlCommand
import app.ble.protocol.ExtendedBatteryStatus
import com.vallerix.generatorble.bluetooth.telemetry.powerbox.PB40VError
import com.vallerix.generatorble.bluetooth.telemetry.powerbox.TelemetryDataPowerBox40VObs

class GeneratorViewModel(
    val inverters: PairedDevices,
    private val bleManager: BleConnectionManager,
    private val navigationReductor: DashboardViewModel,
    private val cmdSender: CommandSender,
    private val connectionAlerts: InverterAlertMonitor,
    val stopInform: ObservableBoolean,
    blinkModel: BlinkController,
    private val eventLogger: EventLogger,
) : DeviceListenerViewModel<BankSelectionListener>() {

    lateinit var generator: Generator
    val blinking = blinkModel.blinking
    lateinit var signalBannerModel: SignalLostState
    lateinit var slot: TelemetryViewModel
    val loading = ObservableBoolean()
    val connected = ObservableBoolean()
    val inverterError = ObservableField(PB40VError.NONE)
    val primaryTime = ObservableField("00:00")
    val secondaryTime = ObservableField("00:00")
    val tertiaryTime = ObservableField("00:00")
    val signalLost = ObservableBoolean()
    val bankFlag = ObservableBoolean()
    val shutdownFlag = ObservableBoolean()
    val chargingFlag = ObservableBoolean()
    val alerting = ObservableBoolean()
    val countdown = ObservableInt(0)

    // The names the dashboard bindings read these by.
    val faultCode get() = inverterError
    /**
     * countdown holds totalOutputPower, so this alias shows watts.
     */
    val displayCurrentWatts get() = countdown
    val hidden get() = loading
    val switchChecked get() = bankFlag
    val switchLocked get() = shutdownFlag

    private val powerLevel = ObservableInt()
    private val oldBattery = ObservableBoolean()
    private val batteryFault = ObservableBoolean()

    /**
     * Forwards a change on any bank to the attached view. A sender that isn't an
     * ExtendedBatteryStatus, or having no attached view, means nothing happens.
     */
    private val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val bank = sender as? ExtendedBatteryStatus ?: return
            bank.let { view?.onBankSelected(it) }
        }
    }

    /**
     * Refreshes the owner on property id 0, which data binding sends when every property changed,
     * or on any id in ids. Other ids are ignored, as are senders that aren't the 40V telemetry
     * type.
     */
    class SlotChangeListener(private val ids: IntArray, private val owner: GeneratorViewModel) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, fieldId: Int) {
            val d = sender as? TelemetryDataPowerBox40VObs ?: return
            if (fieldId == 0 || ids.contains(fieldId)) {
                owner.updateFromTelemetry(d)
            }
        }
    }

    /**
     * Take the mapping from here rather than from the field names: connected takes hibernateMode
     * and signalLost takes shutdownIn10Minutes.
     */
    private fun updateFromTelemetry(q1: TelemetryDataPowerBox40VObs) {
        countdown.set(q1.totalOutputPower)
        powerLevel.set(q1.powerLevel.toInt())
        bankFlag.set(q1.acOutputSwitchOn)
        signalLost.set(q1.shutdownIn10Minutes)
        tertiaryTime.set(TimeFormatter.formatTime(q1.shutdownTimer))
        secondaryTime.set(TimeFormat.formatHoursMinutesSeconds(q1.sessionTimeSec2))
        connected.set(q1.hibernateMode)
        primaryTime.set(TimeFormat.formatMinutesSeconds(q1.autoOffMin))
        batteryFault.set(q1.acHeatOverloaded)
        oldBattery.set(q1.overloaded)
        // Alerts if any of the three holds. For example, no overload and no heat overload but a
        // resettable error still gives true.
        alerting.set(q1.overloaded || q1.acHeatOverloaded || q1.inverterError2.isResettable())
        shutdownFlag.set(q1.shutdownTimerActive)
        chargingFlag.set(q1.chargerConnected)
        inverterError.set(q1.inverterError2)
    }

    /**
     * Puts every telemetry-driven field back to its starting value. loading is left alone, because
     * the connection listener sets it itself.
     */
    private fun clearState() {
        powerLevel.set(0)
        connected.set(false)
        oldBattery.set(false)
        batteryFault.set(false)
        alerting.set(false)
        primaryTime.set("00:00")
        secondaryTime.set("00:00")
        bankFlag.set(false)
        signalLost.set(false)
        tertiaryTime.set("00:00")
        shutdownFlag.set(false)
        chargingFlag.set(false)
        countdown.set(0)
        inverterError.set(PB40VError.NONE)
    }

    /**
     * With detach true, the callback is removed from every bank. With false, it is added and fired
     * once per bank with id 0, so the view receives each bank's current status in turn and the
     * last one stays shown. Nothing happens unless the slot data is 40V telemetry.
     */
    private fun updateBanks(detach: Boolean) {
        val d = slot.dataObs as? TelemetryDataPowerBox40VObs ?: return
        val banks = d.banks
        for (bank in banks) {
            if (detach) {
                bank.removeOnPropertyChangedCallback(callback)
            } else {
                bank.addOnPropertyChangedCallback(callback)
                callback.onPropertyChanged(bank, 0)
            }
        }
        if (!detach) {
            // Two banks with one charging make this true, replacing the value that
            // updateFromTelemetry took from chargerConnected.
            chargingFlag.set(banks.any { it.isCharging })
        }
    }

    fun refreshSlots() = Unit

    // The click handlers under the names the dashboard binding calls.
    fun onIconClick() = refreshSlots()
    fun onActionClick() = sendTurnOn()
    fun onBankClick() = sendStartupDelay()

    /**
     * Only the new checked state picks the command; the button itself is not used.
     */
    fun onAcOutputChanged(btn: CompoundButton, checked: Boolean) {
        val command = if (checked) ControlCommand.AC_OUTPUT_ON else ControlCommand.AC_OUTPUT_OFF
        cmdSender.sendGeneratorCommand(generator, command)
    }

    override fun onAttach(view: BankSelectionListener) {
        super.onAttach(view)
        // The telemetry listener refreshes on id 0 or the ids listed here. Its cast lambda throws
        // ClassCastException if the slot data is another type.
        addOnDeviceChangeListenerTillDetach(slot, DeviceSlot.DeviceListener(SlotChangeListener(intArrayOf(98, 147, 23, 119, 55, 7, 2, 51, 129, 127, 125, 128, 104, 3, 139, 107, 108, 72), this@GeneratorViewModel), {
            it.dataObs as TelemetryDataPowerBox40VObs
        }, { clearState() }), true)
        addOnDeviceChangeListenerTillDetach(slot, DeviceSlot.DeviceListener(object : Observable.OnPropertyChangedCallback() {
            // SIGNAL_LOST shows the banner through loading, clears the fields and unhooks the
            // banks. CONNECTED hides the banner and hooks the banks. Any other state, null
            // included, only hides the banner.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val f = sender as? ObservableField<*> ?: return
                val state = f.get() as ConnectionState?
                val showing = state == ConnectionState.SIGNAL_LOST
                val ok = state == ConnectionState.CONNECTED
                loading.set(showing)
                if (ok) updateBanks(false)
                if (showing) {
                    clearState()
                    updateBanks(true)
                }
            }
        }, { it.connectionState }, { loading.set(false) }), true)
        // Logs the output power figure only while the slot reports a connection.
        logPowerPeriodically {
            if (slot.isConnected) eventLogger.logCountdown(countdown.get())
        }
    }

    /**
     * Order matters: the slot is looked up by generator. The banner shares the loading and
     * stopInform objects, so it follows their changes.
     */
    fun initGenerator(gen: Generator) {
        generator = gen
        slot = inverters.getSlot(generator)
        signalBannerModel = SignalLostState(loading, stopInform, R.drawable.pb_signal_lost_img)
    }

    fun sendInverterError() {
        // A null error counts as NONE. Alarm types lead to the count action with their thresholdC;
        // every other type leads to the connected status.
        val faultCode: PB40VError = inverterError.get() ?: PB40VError.NONE
        navigationReductor.reduce(if (faultCode.isAlarmType()) GeneratorCountAction(generator, faultCode.thresholdC) else GeneratorConnectedStatus(generator))
    }

    fun sendTurnOn() = navigationReductor.reduce(GeneratorListStatus(listOf(generator)))

    fun sendStartupDelay() = navigationReductor.reduce(OptionalIdStatus(slot.slotIndex))

    fun reconnect() {
        // When connectionAlerts reports Bluetooth off, this returns without reconnecting.
        if (!connectionAlerts.isBluetoothOn()) return
        bleManager.forceReconnect(slot)
    }

    fun sendHibernateExit() = cmdSender.sendGeneratorCommand(generator, ControlCommand.EXIT_FROM_HIBERNATE_MODE)

    override fun onDetach() {
        // Bank callbacks are removed first, while slot can still be read.
        updateBanks(true)
        super.onDetach()
    }

    companion object
}
