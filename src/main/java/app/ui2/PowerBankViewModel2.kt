/*
 * Holds the observable state of the 48V power-bank dashboard and turns device events into it.
 * initialize must run first, because it sets the generator, the telemetry slot and the signal
 * banner that onAttach, the commands and the navigation methods read. On attach, two listeners are
 * registered on the slot. Telemetry changes are copied into the display fields by applyTelemetry,
 * and connection-state changes raise alarmFlag and clear the fields through resetTelemetry when
 * the signal is lost. AC output and hibernate commands go out through the command sender, and
 * navigation goes through the dashboard reducer.
 */
package app.ui2

import android.widget.CompoundButton
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.alerts.DeviceListenerDelegate
import app.alerts.TimeFormat
import app.alerts2.InverterAlertMonitor
import app.ble.generator.InverterSlot
import app.ble.model.ConnectionState
import app.ble.protocol.CommandSender
import app.ble.protocol.ControlCommand
import app.dashboard.GeneratorConnectedStatus
import app.dashboard.GeneratorListStatus
import app.dashboard.DashboardViewModel as NavigationReducer
import app.dashboard.OptionalIdStatus
import app.device.BleConnectionManager
import app.device.BleDevice
import app.device.PairedDevices
import app.device.TelemetryViewModel
import app.logging.EventLogger
import app.model.BlinkController
import app.model.SignalLostState
import app.monitor.DeviceListenerViewModel
import app.monitor.logPowerPeriodically
import app.shutdown.timer.TimeFormatter
import com.vallerix.gencontrol.R
import com.vallerix.generatorble.bluetooth.telemetry.powerbox.TelemetryDataPowerBox48VObs

class PowerBankViewModel2(
    val inverters: PairedDevices,
    private val bleManager: BleConnectionManager,
    private val navigationReductor: NavigationReducer,
    private val cmdSender: CommandSender,
    private val connectionAlerts: InverterAlertMonitor,
    val stopInform: ObservableBoolean,
    blinkModel: BlinkController,
    private val eventLogger: EventLogger,
) : DeviceListenerViewModel<Any>(){
    /**
     * Set by initialize; reading any of these three before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var generator: InverterSlot
    lateinit var slot: TelemetryViewModel
    lateinit var signalBannerModel: SignalLostState

    val blinkModel = blinkModel.blinking
    val alarmFlag = ObservableBoolean(false)
    private val serialText = ObservableField("000")
    private val statusCode = ObservableInt(0)
    private val flagA = ObservableBoolean(false)
    val lowVoltageFlag = ObservableBoolean(false)
    val overTempFlag = ObservableBoolean(false)
    val fanFaultFlag = ObservableBoolean(false)
    val errorText = ObservableField("")
    val acOutputFlag = ObservableBoolean(false)
    val overloadFlag = ObservableBoolean(false)
    val anyFaultFlag = ObservableBoolean(false)
    val infoText = ObservableField("")
    val telemetryData = BatteryDisplayModel()
    val blinkEnabled = ObservableBoolean()
    val telemetryCode = ObservableInt()

    // The names the dashboard binding reads these by.
    val wattage get() = statusCode
    val supplyFaultAlert get() = fanFaultFlag
    val sectionsHidden get() = flagA

    companion object

    /**
     * Applies current inverter telemetry data to observable properties.
     */
    private fun applyTelemetry(state: TelemetryDataPowerBox48VObs) {
        // Every field that resetTelemetry clears is set here from the same snapshot. For example,
        // invOutputPower 250 gives serialText "250" and telemetryCode 250, and lowBattery true
        // with overloaded false still sets anyFaultFlag true.
        telemetryData.update(state)
        // State sets
        flagA.set(state.hibernateMode)
        serialText.set(state.invOutputPower.toString())
        statusCode.set(state.totalOutputPower.toInt())
        overTempFlag.set(state.acHeatOverloaded)
        fanFaultFlag.set(state.shutdownIn10Minutes)
        errorText.set(TimeFormatter.formatTime(state.shutdownTimer))
        acOutputFlag.set(state.acOutputSwitchOn)
        infoText.set(TimeFormat.formatMinutesSeconds(state.autoOffMin3))
        lowVoltageFlag.set(state.lowBattery)
        overloadFlag.set(state.overloaded)
        anyFaultFlag.set(state.lowBattery || state.overloaded)
        blinkEnabled.set(state.powerLevelBlink)
        telemetryCode.set(state.invOutputPower)
    }

    /**
     * Reset all fields to default values (signal loss, fields become zeros/false)
     */
    private fun resetTelemetry() {
        // alarmFlag is left alone here, since only the connection listener and its delegate change
        // it. The defaults match the initial values, so serialText returns to "000".
        telemetryData.reset()
        // State sets
        serialText.set("000")
        statusCode.set(0)
        flagA.set(false)
        acOutputFlag.set(false)
        infoText.set("")
        lowVoltageFlag.set(false)
        overTempFlag.set(false)
        fanFaultFlag.set(false)
        errorText.set("")
        overloadFlag.set(false)
        anyFaultFlag.set(false)
        blinkEnabled.set(false)
        telemetryCode.set(0)
    }

    fun onPause() {
    }

    fun onOutputToggled(btn: CompoundButton, checked: Boolean) {
        // The command follows only the switch's new state: checked true sends AC_OUTPUT_ON and
        // false sends AC_OUTPUT_OFF to the generator set by initialize.
        val cmd = if (checked) ControlCommand.AC_OUTPUT_ON else ControlCommand.AC_OUTPUT_OFF
        cmdSender.sendGeneratorCommand(generator, cmd)
    }

    fun initialize(gen: InverterSlot) {
        generator = gen
        slot = inverters.getSlot(generator)
        // Passes the same alarmFlag and stopInform objects this view model sets, together with the
        // signal-lost image.
        signalBannerModel = SignalLostState(alarmFlag, stopInform, R.drawable.pb_signal_lost_img)
    }

    fun navigateToSettings() {
        navigationReductor.reduce(GeneratorConnectedStatus(generator))
    }

    fun navigateToDetails() {
        navigationReductor.reduce(GeneratorListStatus(listOf(generator)))
    }

    fun navigateToSlot() {
        navigationReductor.reduce(OptionalIdStatus(slot.slotIndex))
    }

    fun reconnectIfNeeded() {
        // With Bluetooth off the call does nothing. Otherwise the slot is reconnected without
        // checking its current connection state.
        if (!connectionAlerts.isBluetoothOn()) {
            return
        }
        bleManager.forceReconnect(slot)
    }

    fun exitHibernateMode() {
        cmdSender.sendGeneratorCommand(generator, ControlCommand.EXIT_FROM_HIBERNATE_MODE)
    }

    override fun onAttach(view: Any) {
        super.onAttach(view)
        // Data-binding property ids whose change refreshes the telemetry fields
        val dataListener = TelemetryListener(
            intArrayOf(
                71, 147, 119, 22, 55, 7, 23, 2, 70, 51,
                129, 127, 128, 82, 17, 104, 3, 139, 107, 108
            ), this
        )
        // Through TelemetrySelector this listener observes the device's data object; the lambda
        // given here resets the display fields.
        val dataL = DeviceListenerDelegate(dataListener, TelemetrySelector, {
            resetTelemetry()
        })
        addOnDeviceChangeListenerTillDetach(slot, dataL, true)

        val connAlarmListener = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only ObservableField senders are handled. A state other than SIGNAL_LOST clears
                // alarmFlag but keeps the last telemetry shown until applyTelemetry runs on new
                // data.
                if (sender is ObservableField<*>) {
                    val isSignalLost = sender.get() == ConnectionState.SIGNAL_LOST
                    alarmFlag.set(isSignalLost)
                    if (isSignalLost) {
                        resetTelemetry()
                    }
                }
            }
        }
        // Paired with StatusSelector, this listener watches the device's connectionState, and its
        // lambda lowers alarmFlag.
        val connAlarmL = DeviceListenerDelegate(connAlarmListener, StatusSelector, {
            alarmFlag.set(false)
        })
        addOnDeviceChangeListenerTillDetach(slot, connAlarmL, true)
        logPowerPeriodically {
            // Logging is skipped while the slot is disconnected, so a zero left by resetTelemetry
            // is logged only if the slot still reports connected.
            if (slot.isConnected) {
                eventLogger.logCode(telemetryCode.get())
            }
        }
    }

    /**
     * Forwards a change to applyTelemetry only when the sender is a PowerBox 48V snapshot and the
     * id is 0, which data binding uses when every property changed, or one of ids. For example, 71
     * applies the snapshot while 5 is ignored.
     */
    class TelemetryListener(
        private val ids: IntArray,
        private val vm: PowerBankViewModel2,
    ) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val state = (sender as? TelemetryDataPowerBox48VObs) ?: return
            if (propertyId == 0 || ids.contains(propertyId)) {
                vm.applyTelemetry(state)
            }
        }
    }

    internal object StatusSelector : (BleDevice<*>) -> Observable {
        override fun invoke(dev: BleDevice<*>): Observable {
            return dev.connectionState
        }
    }

    internal object TelemetrySelector : (BleDevice<*>) -> Observable {
        override fun invoke(dev: BleDevice<*>): Observable {
            // Any unit's data: TelemetryListener reads only a PowerBox 48V object's.
            return dev.dataObs
        }
    }
}
