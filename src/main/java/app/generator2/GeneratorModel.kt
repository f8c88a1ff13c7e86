/*
 * Holds the observable state the generator dashboard binds to and turns its actions into
 * navigation actions for the reducer. bindGenerator must run first: it sets generator and slot,
 * which every other method and generatorOn read. onAttach seeds the name, status and signal-lost
 * fields from the slot. It also registers three device-change listeners through
 * addOnDeviceChangeListenerTillDetach and starts periodic power logging.
 */
package app.generator2

import android.content.SharedPreferences
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.alerts2.InverterAlertMonitor as AlertsModel
import app.device.GenCommandSender
import com.vallerix.generatorble.bluetooth.telemetry.gencontrol.Generator
import app.ble.generator.GeneratorStatus
import app.ble.model.ConnectionState
import app.ble.model.PropertyIds
import app.alerts.DeviceSlot.DeviceListener
import app.alerts.AbstractDevice as DeviceStatus
import app.bus.EventBus
import app.ble.generator.ShortCommandService
import app.dashboard.ActiveGeneratorStatus
import app.dashboard.GeneratorStatus as GeneratorInfoStatus
import app.dashboard.GeneratorListStatus
import app.dashboard.InverterGeneratorStatus
import app.dashboard.StandbyGeneratorStatus as GeneratorOptionsStatus
import app.dashboard.DashboardViewModel as NavigationReducer2
import app.dashboard.OptionalIdStatus
import app.device.BleConnectionManager
import app.device.BleDevice
import app.device.PairedDevices as InverterRepository
import app.device.TelemetryViewModel
import app.logging.EventLogger
import app.model.BlinkController as BlinkModel
import app.model.SignalLostState
import app.monitor.DeviceListenerViewModel as BleFragmentViewModel
import app.monitor.logPowerPeriodically
import app.shutdown.timer.TimeFormatter.formatTime

class GeneratorModel(
    private val bus: EventBus,
    private val sharedPrefs: SharedPreferences,
    val inverters: InverterRepository,
    blinkModel: BlinkModel,
    private val bleManager: BleConnectionManager,
    val stopInform: ObservableBoolean,
    private val connectionAlerts: AlertsModel,
    private val navigationReductor: NavigationReducer2,
    private val bleCommandSender: GenCommandSender,
    private val overloadCmdSender: ShortCommandService,
    private val eventLogger: EventLogger
) : BleFragmentViewModel<Any>() {
    /**
     * Set only by bindGenerator; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var slot: TelemetryViewModel
    lateinit var generator: Generator

    val generatorName = ObservableField<String>("")
    /**
     * Null while there is no telemetry or it is not a GeneratorStatus.
     */
    val generatorState = ObservableField<GeneratorStatus?>()
    /** The shutdown timer's time left, as the timer screen shows it. */
    val timerText = ObservableField<String>("")

    val signalLost = ObservableBoolean()
    val blinking = blinkModel.blinking

    /**
     * Shares the signalLost and stopInform objects themselves, so later sets on them show through
     * blinkStatus.
     */
    val blinkStatus = SignalLostState(signalLost, stopInform)

    /** Follows the unit's engine, false when there is no device or no telemetry. */
    val generatorOn: Boolean get() = (slot.telemetryData as? GeneratorStatus)?.engineOn ?: false

    fun bindGenerator(gen: Generator) {
        generator = gen
        slot = inverters.getSlot(generator)
    }

    override fun onAttach(view: Any) {
        super.onAttach(view)
        // With no telemetry the name field is set to null. Otherwise it gets, for example, "X 1"
        // for type name X at slot index 0.
        generatorName.set(slot.telemetryData?.let {
            formatDeviceName(it.displayName, slot.slotIndex)
        })

        // Property id 0 means that every property of the sender changed.
        val statusIds = IntArray(0)
        // The telemetry object the name callback is bound to, and that callback.
        var nameSource: Observable? = null
        // These two locals are captured by statusCallback and persist across its calls, tracking
        // which telemetry object currently carries the name callback.
        var nameCallback: Observable.OnPropertyChangedCallback? = null
        // statusIds is empty, so only id 0 passes the check below. On such a change the callback
        // updates generatorState and, when the slot's telemetry is a new object, moves the name
        // callback onto it.
        val statusCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val status = sender as? DeviceStatus ?: return
                if (propertyId == 0 || statusIds.contains(propertyId)) {
                    generatorState.set(status as? GeneratorStatus)
                    val current = slot.telemetryData
                    // The identity check rebinds only when the telemetry object was replaced. This
                    // keeps callbacks from stacking on one object, and the old callback is removed
                    // from the object it left.
                    if (current != null && current !== nameSource) {
                        nameCallback?.let { nameSource?.removeOnPropertyChangedCallback(it) }
                        // The name callback reacts only to id 0 or 128.
                        val nameIds = intArrayOf(128)
                        val callback = object : Observable.OnPropertyChangedCallback() {
                            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                                val changed = sender as? DeviceStatus ?: return
                                if (propertyId == 0 || nameIds.contains(propertyId)) {
                                    // displayName ignores the changed object and reads the slot's
                                    // connected device type, so the name follows the slot, not the
                                    // sender.
                                    generatorName.set(formatDeviceName(changed.displayName, slot.slotIndex))
                                }
                            }
                        }
                        nameSource = current
                        nameCallback = callback
                        bindCallback(current, callback)
                    }
                }
            }
        }
        // The extractor casts the device's dataObs to DeviceStatus, which throws if it is another
        // type. The last lambda clears generatorState.
        addOnDeviceChangeListenerTillDetach(slot, DeviceListener(
            statusCallback,
            { device: BleDevice<*> -> device.dataObs as DeviceStatus },
            { generatorState.set(null) }
        ))
        // Seeds the status from current telemetry rather than waiting for a callback.
        generatorState.set(slot.telemetryData as? GeneratorStatus)

        // The timer text is formatted from shutdownTimer with the slot's deviceSpec. It is not
        // seeded here, so it keeps its value until a matching change arrives or the last lambda
        // clears it.
        addOnDeviceChangeListenerTillDetach(slot, DeviceListener(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val status = sender as? DeviceStatus ?: return
                if (propertyId == 0 || propertyId == PropertyIds.shutdownTimer) timerText.set(formatTime(status.shutdownTimer, slot.deviceSpec))
            }
        }, { device: BleDevice<*> -> device.dataObs as DeviceStatus }, { timerText.set("") }))

        // This callback ignores propertyId and recomputes on every change. The unchecked cast
        // throws if the field holds something other than a ConnectionState.
        val connectionCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender !is ObservableField<*>) {
                    return
                }
                val state = sender.get() as ConnectionState?
                signalLost.set(state == ConnectionState.SIGNAL_LOST)
            }
        }
        addOnDeviceChangeListenerTillDetach(slot, DeviceListener(
            connectionCallback,
            { device: BleDevice<*> -> device.connectionState },
            { signalLost.set(false) }
        ))
        // Seeds signalLost from the slot's present connection state.
        signalLost.set(slot.stateObservable.get() == ConnectionState.SIGNAL_LOST)

        // Power is logged only while the slot is connected and a status is known, so the periodic
        // block does nothing otherwise.
        logPowerPeriodically {
            val status = generatorState.get()
            if (slot.isConnected && status != null) {
                eventLogger.logPower(status.totalPower)
            }
        }
    }

    fun openActiveGenerator() {
        navigationReductor.reduce(ActiveGeneratorStatus(generator))
    }

    fun openGeneratorList() {
        // The list holds just this screen's generator.
        navigationReductor.reduce(GeneratorListStatus(listOf(generator)))
    }

    /** Opens the start-engine dialog for this screen's generator. */
    fun openStartEngine() {
        navigationReductor.reduce(InverterGeneratorStatus(generator))
    }

    fun openSlotDetails() {
        // Identifies the slot by its zero-based slotIndex.
        navigationReductor.reduce(OptionalIdStatus(slot.slotIndex))
    }

    /**
     * Returns silently when Bluetooth is off; otherwise it looks the slot up again from the
     * repository and forces a reconnect on it.
     */
    fun connectToGenerator() {
        if (!connectionAlerts.isBluetoothOn()) {
            return
        }

        bleManager.forceReconnect(inverters.getSlot(generator))
    }

    fun openInfo() {
        navigationReductor.reduce(GeneratorInfoStatus(generator))
    }

    /** The name shown for a slot: its device type's name and the slot's number. */
    private val DeviceStatus.displayName get() = slot.connectedDevice?.deviceType?.name

    /**
     * Appends the one-based slot number, for example "X" and 2 give "X 3"; a null name yields
     * null.
     */
    private fun formatDeviceName(name: String?, index: Int) = name?.let { "$it ${index + 1}" }

    fun openOptions() {
        navigationReductor.reduce(GeneratorOptionsStatus(generator))
    }
}
