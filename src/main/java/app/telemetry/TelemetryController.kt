/*
 * Calls the registered Refreshable whenever none of the active generator slots reports ready.
 * setListener binds one property listener per active slot, chosen by device type, and stop drops
 * the listener and unbinds them. start raises the active flag for 5000 ms and sends an update to
 * each active slot. Active slots are both PRIMARY and SECONDARY in parallel work mode, else the
 * one set by selectGenerator.
 */
package app.telemetry

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.alerts.DeviceSlot
import app.ble.generator.GeneratorStatus
import app.ble.generator.InverterSlot
import app.ble.protocol.DeviceState
import app.ble.protocol.FaultCode
import app.ble.protocol.InverterState
import app.ble.protocol.PowerBoxDevice
import app.device.DeviceConfig
import app.device.Egi2300Device
import app.device.GenControlDevice
import app.device.GenConDevice
import app.device.GenControlDevice2
import app.device.GenControlBta333Device
import app.device.GenControlBta352Device
import app.device.GenConDevice2
import app.device.InverterDeviceSpec
import app.device.PairedDevices
import app.device.TelemetryViewModel
import app.workmode.WorkModeManager
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class TelemetryController @Inject constructor(
    private val cmdSender: InverterCommandSender,
    private val inverters: PairedDevices,
    private val workModeManager: WorkModeManager
) {
    /**
     * Listener bound per slot; unbinding sets entries to null rather than removing them, and
     * unsupported device types are stored as null.
     */
    private val pendingObservers = mutableMapOf<InverterSlot, DeviceSlot.DeviceListener?>()

    private var timer: Timer? = null
    /**
     * Receives refresh; null before setListener and after stop.
     */
    private var listener: Refreshable? = null

    /**
     * Set true by start; only the timer task, 5000 ms later, sets it back to false.
     */
    val active = ObservableBoolean(false)
    private var selectedGen = InverterSlot.PRIMARY
    var currentLevel = 0
        private set

    /**
     * Shared by the control-family devices: only GeneratorStatus senders with the listed property
     * ids trigger a readiness check.
     */
    private fun createControlObserver(): DeviceSlot.DeviceListener =
        DeviceSlot.DeviceListener(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    if (sender !is GeneratorStatus) return
                    when (propertyId) {
                        0, 104 -> checkAndNotify()
                    }
                }
            },
            { it.dataObs as GeneratorStatus },
            {}
        )

    /**
     * Matches the listener to the slot's device spec so only that state type's changes count;
     * unlisted types get null and stay unwatched.
     */
    private fun createObserver(model: TelemetryViewModel): DeviceSlot.DeviceListener? {
        val device = model.deviceSpec
        return when (device) {
            is GenConDevice -> {
                DeviceSlot.DeviceListener(
                    object : Observable.OnPropertyChangedCallback() {
                        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                            if (sender !is InverterState) return
                            when (propertyId) {
                                0, 104, 2, 72, 1 -> checkAndNotify()
                            }
                        }
                    },
                    { it.dataObs as InverterState },
                    {}
                )
            }
            is GenConDevice2 -> {
                DeviceSlot.DeviceListener(
                    object : Observable.OnPropertyChangedCallback() {
                        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                            if (sender !is PowerBoxDevice) return
                            when (propertyId) {
                                0, 104, 2, 72, 1 -> checkAndNotify()
                            }
                        }
                    },
                    { it.dataObs as PowerBoxDevice },
                    {}
                )
            }
            is InverterDeviceSpec -> {
                DeviceSlot.DeviceListener(
                    object : Observable.OnPropertyChangedCallback() {
                        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                            if (sender !is DeviceState) return
                            when (propertyId) {
                                0, 104, 2, 72, 1 -> checkAndNotify()
                            }
                        }
                    },
                    { it.dataObs as DeviceState },
                    {}
                )
            }
            is GenControlDevice2,
            is GenControlBta333Device,
            is Egi2300Device,
            is GenControlDevice,
            is GenControlBta352Device -> createControlObserver()
            else -> null
        }
    }

    /**
     * Ready needs the telemetry, cast to the device's state type, to meet one listed condition and
     * the slot to be connected; a failed cast or missing telemetry means not ready.
     */
    private fun isGenReady(model: TelemetryViewModel): Boolean {
        val ready: Boolean

        val device = model.deviceSpec
        when (device) {
            is GenConDevice -> {
                val devState = model.telemetryData as? InverterState
                ready = devState?.let {  it.acHeatOverloaded || it.isOnline } ?: false
            }
            is GenConDevice2 -> {
                val devState = model.telemetryData as? PowerBoxDevice
                // Any inverter fault other than NONE also counts as ready here.
                ready = devState?.let {  it.acHeatOverloaded || it.isOnline || it.inverterError != FaultCode.NONE } ?: false
            }
            is InverterDeviceSpec -> {
                val devState = model.telemetryData as? DeviceState
                ready = devState?.let {
                    it.acHeatOverloaded || it.isOnline || it.acColdOverload
                }
                    ?: false
            }
            else -> {
                ready = model.telemetryData?.isOnline ?: false
            }
        }

        return ready && model.isConnected
    }

    private fun activeGenerators(): List<InverterSlot> {
        // Parallel mode ignores selectedGen.
        return if (workModeManager.parallelFlag.get()) {
            listOf(InverterSlot.PRIMARY, InverterSlot.SECONDARY)

        } else {
            listOf(selectedGen)
        }
    }

    /**
     * Entries are nulled after removal, so a repeated call removes nothing.
     */
    private fun unbindObservers() {
        pendingObservers.forEach { (id, handler) ->
            handler?.let {
                inverters.getSlot(id).removeOnDeviceChangeListener(it)
                pendingObservers[id] = null
            }
        }
    }

    fun stop() {
        // Cleared first so no later checkAndNotify can call refresh, even before listeners are
        // removed.
        listener = null

        unbindObservers()
        cancelTimer()
    }

    /**
     * Watches the slots active now; call selectGenerator before setListener, since later selection
     * or parallel-flag changes do not rebind.
     */
    private fun bindObservers() {
        activeGenerators().forEach { id ->
            val model = inverters.getSlot(id)
            val handler = this.createObserver(model)
            handler?.let { model.addOnDeviceChangeListener(it, true) }
            pendingObservers[id] = handler
        }
    }

    fun selectGenerator(gen: InverterSlot) {
        selectedGen = gen

        // A slot with no spec or config yields DeviceConfig.defaultPollInterval.
        currentLevel = inverters.getSlot(gen).deviceSpec?.config?.retryDelayMs
            ?: DeviceConfig.defaultPollInterval
    }

    fun start() {
        startBusyTimeout()
        cmdSender.sendToGenerators(activeGenerators())
    }

    fun setListener(v: Refreshable) {
        this.listener = v
        bindObservers()
    }

    private fun startBusyTimeout() {
        // Cancelling first keeps one pending timeout, so repeated start calls restart the 5000 ms
        // window instead of stacking tasks.
        cancelTimer()

        active.set(true)

        // run executes on the Timer's own background thread.
        timer = Timer().apply {
            schedule(
                object : TimerTask() {
                    override fun run() {
                        active.set(false)
                    }
                },
                5000
            )
        }
    }

    private fun cancelTimer() {
        timer?.let {
            it.cancel()
            it.purge()
        }
        // A cancelled Timer cannot schedule again, so the reference is cleared and the next start
        // builds a new one.
        timer = null
    }

    private fun checkAndNotify() {
        // E.g. in parallel mode with PRIMARY ready and SECONDARY offline, anyReady is true and
        // refresh is skipped.
        val anyReady = activeGenerators().any { isGenReady(inverters.getSlot(it)) }
        if (!anyReady) {
            listener?.refresh()
        }
    }

    companion object
}
