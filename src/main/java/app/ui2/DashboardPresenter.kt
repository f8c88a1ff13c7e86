/*
 * Turns one inverter slot's telemetry and connection state into observable fields for data
 * binding, and turns user actions into commands or navigation states. bindGenerator must run
 * before onAttach, because attaching reads the lateinit slot. On attach, two slot listeners are
 * registered. One copies DeviceState into the fields through onTelemetry. The other tracks
 * ConnectionState: on signal loss it clears the fields. It also switches battery-config listening,
 * so that config changes reach the view's showAlarm. setListening has inverted sense: true removes
 * telemetryListener and false adds it.
 */
package app.ui2

import android.widget.CompoundButton
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.alerts.DeviceSlot
import app.alerts.minutesToTime
import app.alerts.secondsToTime
import app.alerts2.InverterAlertMonitor
import app.ble.generator.InverterSlot
import app.ble.model.ConnectionState
import app.ble.protocol.BatteryStatus
import app.ble.protocol.CommandSender
import app.ble.protocol.ControlCommand
import app.ble.protocol.DeviceState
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
import app.shutdown.timer.TimeFormatter.formatTime
import com.vallerix.gencontrol.R

class DashboardPresenter(
    val inverters: PairedDevices,
    private val bleManager: BleConnectionManager,
    private val navigationReductor: DashboardViewModel,
    private val cmdSender: CommandSender,
    private val connectionAlerts: InverterAlertMonitor,
    val stopInform: ObservableBoolean,
    blinkModel: BlinkController,
    private val eventLogger: EventLogger
) : DeviceListenerViewModel<DashboardView>() {

    /**
     * Exposed from the blink controller without change.
     */
    val blinking = blinkModel.blinking
    val signalLost = ObservableBoolean()
    /**
     * Holds powerLevelPercent as an Int and is zeroed by resetTelemetry.
     */
    private val rssi = ObservableInt()

    /**
     * Both are assigned only in bindGenerator. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var generator: InverterSlot
    lateinit var slot: TelemetryViewModel

    // telemetry obs
    val powerOn = ObservableBoolean()
    private val overloaded = ObservableBoolean()
    private val heatOverload = ObservableBoolean()
    private val coldOverload = ObservableBoolean()
    /**
     * True when any of overloaded, heat or cold overload is set.
     */
    val anyOverload = ObservableBoolean()

    val runTime = ObservableField("00:00")
    val elapsedTime = ObservableField("00:00")

    val connectedFlag = ObservableBoolean()
    val secondaryFlag = ObservableBoolean()
    val remainingTime = ObservableField("00:00")
    val listening = ObservableBoolean()
    val outputOn = ObservableBoolean()

    val signalStrength = ObservableInt(0)
    val temperature = ObservableInt(0)

    /**
     * Hold string resource ids, not text. updateOverloadMessages chooses them.
     */
    val overLoadedText = ObservableInt(R.string.over_loaded)
    val resetScreenText = ObservableInt(R.string.go_to_reset_screen)

    /**
     * Built in bindGenerator around the shared signalLost and stopInform observables, so the
     * banner follows both.
     */
    lateinit var signalBannerModel: SignalLostState

    /**
     * Passes only DeviceState senders to the presenter. It calls onTelemetry for property id 0,
     * which data binding uses for a whole-object change, or for an id in the list. Every other
     * property change is ignored.
     */
    private class TelemetryCallback(
        private val ids: IntArray,
        private val presenter: DashboardPresenter
    ) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, i: Int) {
            val data = sender as? DeviceState ?: return
            if (i == 0 || i in ids) presenter.onTelemetry(data)
        }
    }

    override fun onAttach(view: DashboardView) {
        super.onAttach(view)

        // This listener follows the slot's dataObs. When the slot empties, all telemetry fields
        // are cleared.
        addOnDeviceChangeListenerTillDetach(
            slot,
            DeviceSlot.DeviceListener(
                TelemetryCallback(
                    intArrayOf(
                        98, 147, 23, 119, 55, 7, 2, 51, 129, 127, 125, 128, 104, 3, 139, 107, 108, 72, 69, 1
                    ),
                    this
                ),
                inverterToObservableMapper = { slot -> slot.dataObs },
                slotEmptiedCallback = { resetTelemetry() }
            ),
            updateOnAttach = true
        )

        // signal lost handler
        addOnDeviceChangeListenerTillDetach(
            slot,
            DeviceSlot.DeviceListener(
                callback = object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable, i: Int) {
                        (sender as? ObservableField<ConnectionState>)?.let { state ->
                            val v = state.get()
                            // For example, CONNECTED clears signalLost and starts config
                            // listening. SIGNAL_LOST sets signalLost, clears the fields and stops
                            // listening. Any other state only clears signalLost.
                            val signalIsLost = v == ConnectionState.SIGNAL_LOST
                            val connected = v == ConnectionState.CONNECTED

                            signalLost.set(signalIsLost)

                            if (connected) setListening(false)
                            if (signalIsLost) {
                                resetTelemetry()
                                setListening(true)
                            }
                        }
                    }
                },
                inverterToObservableMapper = { slot -> slot.connectionState },
                slotEmptiedCallback = { signalLost.set(false) }
            ),
            updateOnAttach = true,
        )

        // Logs the current signalStrength value, which holds totalOutputPower, only while the slot
        // is connected.
        logPowerPeriodically {
            if (slot.connected) eventLogger.logSignalStrength(signalStrength.get())
        }
    }

    override fun onDetach() {
        // Removes telemetryListener from the configs before the base class detaches.
        setListening(true)
        super.onDetach()
    }

    fun bindGenerator(gen: InverterSlot) {
        generator = gen
        // The slot comes from the paired devices for the given generator.
        slot = inverters.getSlotFor(generator)

        signalBannerModel = SignalLostState(
            showSignalLostBanner = signalLost,
            ignoreShowDialog = this.stopInform,
            imageRes = R.drawable.pb_signal_lost_img
        )
    }

    fun doNothing() {

    }

    fun navigateToOverload() {
        // Cold overload leads to a GeneratorCountAction with the cold-overload text. Heat, plain
        // or no overload leads to GeneratorConnectedStatus.
        val st = if (coldOverload.get()) {
            GeneratorCountAction(generator, R.string.cold_overload)
        } else {
            GeneratorConnectedStatus(generator)
        }
        navigationReductor.reduce(st)
    }

    fun navigateToGeneratorInfo() {
        navigationReductor.reduce(GeneratorListStatus(listOf(generator)))
    }

    fun navigateToSlot() {
        navigationReductor.reduce(OptionalIdStatus(slot.slotIndex))
    }

    fun reconnect() {
        // Returns silently while Bluetooth is off, without forcing a reconnect.
        if (!connectionAlerts.isBluetoothOn()) return
        bleManager.forceReconnect(slot)
    }

    fun exitHibernate() {
        cmdSender.sendGeneratorCommand(generator, ControlCommand.EXIT_FROM_HIBERNATE_MODE)
    }

    fun onOutputToggled(btn: CompoundButton, enabled: Boolean) {
        // The button argument is not used. Only the checked state selects AC_OUTPUT_ON or
        // AC_OUTPUT_OFF.
        val cmd = if (enabled) ControlCommand.AC_OUTPUT_ON else ControlCommand.AC_OUTPUT_OFF
        cmdSender.sendGeneratorCommand(generator, cmd)
    }

    /**
     * Forwards each BatteryStatus sender to the view's showAlarm when a view is attached, for any
     * property id.
     */
    private val telemetryListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, i: Int) {
            val b = sender as? BatteryStatus ?: return
            view?.showAlarm(b)
        }
    }

    private fun updateOverloadMessages() {
        val isOverloaded = overloaded.get()
        // Priority is overloaded, then heat, then cold. For example, heat and cold both true gives
        // the heat text. No flag set falls back to the plain overload text.
        val (title, subtitle) = when {
            isOverloaded -> R.string.over_loaded to R.string.go_to_reset_screen
            heatOverload.get() -> R.string.heat_overload to R.string.allow_unit_to_cool_and_reset_single_line
            coldOverload.get() -> R.string.cold_overload to R.string.allow_unit_to_warm_and_reset_single_line
            else -> R.string.over_loaded to R.string.go_to_reset_screen
        }
        overLoadedText.set(title)
        resetScreenText.set(subtitle)
    }

    private fun onTelemetry(data: DeviceState) {
        // The fields map as written: signalStrength takes totalOutputPower, powerOn takes
        // hibernateMode, listening takes chargerConnected and temperature takes inputPower.
        signalStrength.set(data.totalOutputPower)
        rssi.set(data.powerLevelPercent.toInt())

        connectedFlag.set(data.isConnected)
        secondaryFlag.set(data.shutdownTimerActive)
        // The shutdown timer goes through formatTime, the session seconds through secondsToTime
        // and the auto-off minutes through minutesToTime.
        remainingTime.set(formatTime(data.shutdownTimer))
        elapsedTime.set(data.sessionTimeSec.secondsToTime())
        powerOn.set(data.hibernateMode)

        runTime.set(data.hibernateTimerAutoOffMin.minutesToTime())

        heatOverload.set(data.acHeatOverloaded)
        overloaded.set(data.overloaded)
        coldOverload.set(data.acColdOverload2)

        anyOverload.set(
            data.overloaded ||
                    data.acHeatOverloaded ||
                    data.acColdOverload2
        )
        // Runs after the three flags are set, so the message pair reflects this update.
        updateOverloadMessages()

        outputOn.set(data.acOutputSwitchOn)
        // setListening(false) also writes listening, so whichever runs last decides its value.
        listening.set(data.chargerConnected)
        temperature.set(data.inputPower)
    }

    /**
     * Restores the initial values of every telemetry field. signalLost and the overload message
     * ids are left unchanged.
     */
    private fun resetTelemetry() {
        rssi.set(0)

        powerOn.set(false)

        overloaded.set(false)
        heatOverload.set(false)
        coldOverload.set(false)
        anyOverload.set(false)

        runTime.set("00:00")
        elapsedTime.set("00:00")

        connectedFlag.set(false)
        secondaryFlag.set(false)
        remainingTime.set("00:00")
        outputOn.set(false)
        listening.set(false)
        signalStrength.set(0)
        temperature.set(0)
    }

    private fun setListening(enable: Boolean) {
        // Does nothing when dataObs is not a DeviceState.
        val data = slot.dataObs as? DeviceState ?: return
        data.configs.forEach {
            if (enable) {
                it.removeOnPropertyChangedCallback(telemetryListener)
            } else {
                it.addOnPropertyChangedCallback(telemetryListener)
                // Calls the listener at once with id 0, so each config's current status reaches
                // the view without waiting for a change.
                telemetryListener.onPropertyChanged(it, 0)
            }
        }
        if (!enable) {
            // True if any config is charging. An empty config list gives false.
            listening.set(data.configs.any { it.charging })
        }
    }

    companion object
}
