/*
 * Runs a press-and-hold stop dialog for one or two paired generators: holding the button for about
 * 2.9 seconds sends a shutdown command to each selected slot, locks the button and starts a timer.
 * When that timer ends, or earlier when a connection drops, a device reports an error or every
 * selected engine reports off, a single engine-stop check decides the outcome. For some device
 * specs that check disables auto-reconnect, forces a reconnect and waits a further backfire period
 * before judging. The result goes to the dashboard view model as a standby or generator status on
 * the main thread, and the attached listener gets onEngineReady.
 */
package app.shutdown

import android.view.MotionEvent
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.alerts.AbstractDevice
import app.alerts.DeviceSlot
import app.ble.generator.InverterSlot
import app.ble.generator.GeneratorStatus as ScaledValue
import app.ble.model.ObservableText
import app.monitor.DefaultDeviceHolder
import app.dashboard.DashboardViewModel
import app.dashboard.DeviceStatus
import app.dashboard.GeneratorStatus
import app.dashboard.StandbyGeneratorStatus
import app.device.AutoReconnector
import app.device.BleConnectionManager
import app.device.ComponentType
import app.device.ControlMode
import app.device.Egi2300Device
import app.device.GenConDevice
import app.device.GenConDevice2
import app.device.GenControlBta333Device
import app.device.GenControlDevice2
import app.device.InverterDeviceSpec
import app.device.PairedDevices
import app.device.TelemetryViewModel
import app.device.controlModeOf
import app.log.Logger
import app.shutdown.timer.WorkMode
import com.velvaza.secretsauce.lifecycle.AttachableViewModelRx
import com.vallerix.gencontrol.R
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StopGenDialogModel(private val inverters: PairedDevices,
                         private val bleManager: BleConnectionManager,
                         private val cmdSender: ShutdownDispatcher,
                         private val bleReconnectGenControl: AutoReconnector,
                         private val navigationReductor: DashboardViewModel,
                         private val stopInform: ObservableBoolean,
                         private val logger: ObservableText) :
        AttachableViewModelRx<ShutdownListener>(), View.OnTouchListener, StartEngineContract {
    /**
     * Uses Dispatchers.Default, so timers and checks run off the main thread; only
     * showShutdownResult switches to Main. onCleared cancels this scope, which ends every pending
     * timer.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    // makes sure the engine check runs only once
    private val engineCheckStarted = AtomicBoolean()
    /**
     * Set true once the shutdown commands go out and never set back to false in this class; the
     * connection and engine-off callbacks act only while it is true, and onAttach uses it to tell
     * a re-attached view at once.
     */
    override val buttonLocked = ObservableBoolean(false)
    override val pressHint = ObservableInt(R.string.press_and_hold)
    /**
     * The derived properties below read mode on every access, so changing it after the commands
     * are sent changes which slots the later checks and the reported slot refer to.
     */
    override var mode: WorkMode = WorkMode.BOTH
    private var touchDisposable: Disposable? = null
    /**
     * Holds the delay between sending the commands and the first engine-stop check; replaced on
     * each setupTimer call.
     */
    private var setupTimerJob: Job? = null
    /**
     * Holds the backfire wait started by the engine-stop check; cancelled before a new one is
     * launched.
     */
    private var backFireJob: Job? = null

    /**
     * Evaluated at construction with the default mode; onAttach sets it again for the mode in
     * force then.
     */
    override val engineHint: ObservableInt = ObservableInt(shutdownInfoResId)

    override
    var generatorType: InverterSlot = InverterSlot.PRIMARY

    /**
     * FIRST and SECOND watch one slot's connected flag, BOTH uses inverters.eitherOn; onAttach
     * reads this once when binding its callback.
     */
    private val connectionStatus: ObservableBoolean
        get() = when(mode) {
            WorkMode.FIRST->inverters.primarySlot.connectedObservable
            WorkMode.SECOND->inverters.secondarySlot.connectedObservable
            else->inverters.eitherOn
        }

    /**
     * Order matters: selectedSlotState uses the first element, so in BOTH mode the primary slot
     * decides the in-progress hint.
     */
    private val selectedGenerators: List<InverterSlot>
        get() = when(mode) {
            WorkMode.FIRST->listOf<InverterSlot>(InverterSlot.PRIMARY)
            WorkMode.SECOND->listOf<InverterSlot>(InverterSlot.SECONDARY)
            else->listOf<InverterSlot>(InverterSlot.PRIMARY, InverterSlot.SECONDARY)
        }

    /**
     * Falls back to DefaultDeviceHolder.defaultDeviceType when controlModeOf gives null for the
     * first selected slot.
     */
    private val selectedSlotState : ControlMode
        get() = controlModeOf(inverters.getSlot(selectedGenerators.first()))
                ?: DefaultDeviceHolder.defaultDeviceType

    /**
     * In BOTH mode the outcome is reported against the primary slot.
     */
    private val shutdownSlot: InverterSlot
        get() = when(mode) {
            WorkMode.FIRST->InverterSlot.PRIMARY
            WorkMode.SECOND->InverterSlot.SECONDARY
            WorkMode.BOTH->InverterSlot.PRIMARY
        }

    /**
     * Selected slots not reporting engine off, which includes disconnected slots and slots whose
     * data is not a ScaledValue; these are the slots whose auto-reconnect is disabled and that get
     * force-reconnected.
     */
    private val currentSlots: List<TelemetryViewModel>
        get() {
            return selectedGenerators
                    .map { inverters.getSlot(it) }
                    .filter { !isGeneratorEngineOff(it) }
        }

    /**
     * All selected slots must be power banks for the battery message; in BOTH mode with only the
     * primary a power bank, the engine message is chosen.
     */
    private val shutdownInfoResId: Int
        get() = if (allSlotsIdle()) {
            R.string.battery_shut_down_info
        } else {
            R.string.engine_shut_down_info
        }

    private fun allSlotsIdle(): Boolean {
        return selectedGenerators.all { inverters.getSlot(it).isPowerBankType }
    }

    private fun allEnginesOff(): Boolean {
        return selectedGenerators.all {
            isGeneratorEngineOff(inverters.getSlot(it))
        }
    }

    /**
     * True when every selected slot is disconnected or reports engine off; one connected slot
     * still running, or lacking ScaledValue data, makes it false.
     */
    private fun allGeneratorsShutDown(): Boolean {
        return selectedGenerators
                .all { isGeneratorShutDown(inverters.getSlot(it)) }
                .also {
            Logger.broadcaster.verbose("allShutdown called: $it")
        }
    }

    /**
     * True when no selected slot has one of the three listed specs; a single such slot in BOTH
     * mode turns on the backfire wait for the whole shutdown.
     */
    private fun isBackFireCheckSkipped(): Boolean {
        return selectedGenerators.none {
            val profile = inverters.getSlot(it).deviceSpec
            profile is GenControlDevice2 || profile is GenControlBta333Device
                    || profile is Egi2300Device
        }
    }

    private fun isGeneratorEngineOff(slot: DeviceSlot):Boolean {
        // False when the slot is disconnected or dataObs is not a ScaledValue, so missing data
        // never reads as engine-off.
        val result = slot.isConnected && (slot.dataObs as? ScaledValue)?.run { !engineOn } == true
        Logger.broadcaster.verbose("isGeneratorEngineOff called: mac: ${slot.connectedDevice?.macAddress}, engineOff: $result")
        return result
    }


    /**
     * isOff is true for a connected slot not reporting engine off, and the method returns its
     * negation, so a disconnected slot counts as shut down.
     */
    private fun isGeneratorShutDown(slot: DeviceSlot): Boolean {
        val isOff = slot.isConnected && !isGeneratorEngineOff(slot)
        Logger.broadcaster.verbose("isGeneratorShutDown called: mac: ${slot.connectedDevice?.macAddress}, isOff: ${!isOff}")
        return !isOff
    }

    /**
     * Launches instead of calling, so binding callbacks and the setup timer return at once; a
     * check started from the setup timer runs in its own coroutine, so cancelling setupTimerJob
     * later does not stop it.
     */
    private fun launchEngineStopCheck() {
        scope.launch {
            checkIfEngineStopped()
        }
    }

    /**
     * Three outcomes: every selected engine reports off gives success; otherwise a connected slot
     * still running or without engine data gives failure; otherwise some slots are disconnected,
     * their auto-reconnect is disabled, and success is reported at once or the backfire check
     * decides.
     */
    private suspend fun checkIfEngineStopped() {
        Logger.broadcaster.verbose("checkIfEngineStopped called")
        logger.set("checkIfEngineStopped called")

        // getAndSet claims the check atomically, so when the timer and a callback fire together
        // only one proceeds; every later trigger returns here.
        if (engineCheckStarted.getAndSet(true)) {
            return
        }
        val isEngineOff = allEnginesOff()
        if (isEngineOff) {
            logger.set("All generators with Batteries have TURNED OFF - success")
            Logger.broadcaster.verbose("All generators with Batteries have TURNED OFF - success")
            showShutdownResult(true)
        } else {
            Logger.broadcaster.verbose("Not all generators with Batteries have TURNED OFF - keep going")
            logger.set("Not all generators with Batteries have TURNED OFF - keep going")
            if (!allGeneratorsShutDown()) {
                logger.set("Not all generators have TURNED OFF - failure")
                Logger.broadcaster.verbose("Not all generators have TURNED OFF - failure")
                showShutdownResult(false)
            } else {
                logger.set("ALL generators have TURNED OFF - keep going")
                Logger.broadcaster.verbose("ALL generators have TURNED OFF - keep going")
                // Stops a still pending setup timer so it does not launch another check after this
                // one.
                setupTimerJob?.cancel()
                clearCurrentConnections()
                if (isBackFireCheckSkipped()) {
                    logger.set("BackFire check skipped - success")
                    Logger.broadcaster.verbose("BackFire check skipped - success")
                    showShutdownResult(true)
                } else {
                    Logger.broadcaster.verbose("Backfire timer set")
                    logger.set("BackFire Timer START")
                    backFireJob?.cancel()
                    // The verdict comes 18 s after this check started, e.g. about 40 + 18 = 58 s
                    // after the commands when the 40 s setup timer triggered it.
                    backFireJob = scope.launch {
                        delay(BACKFIRE_TIMER_DELAY * MS_COEFF)
                        val allShutdown = allGeneratorsShutDown()
                        logger.set("BackFire Timer END | success (all shutdown): $allShutdown")
                        Logger.broadcaster.verbose("BackFire Timer END | success (all shutdown): $allShutdown")

                        // On failure all auto-reconnects are restarted through startAll; on
                        // success the connections returned by currentSlots at that moment are
                        // cleared again.
                        if (!allShutdown) {
                            bleReconnectGenControl.startAll()
                            showShutdownResult(false)
                        } else {
                            clearCurrentConnections()
                            showShutdownResult(true)
                        }
                    }
                    // The backfire job is launched before forceReconnect, so the 18 s count does
                    // not wait for any reconnection.
                    val slotsToCheck = currentSlots
                    logger.set("Force reconnect to Check BackFire | slots: " + slotsToCheck.joinToString())
                    Logger.broadcaster.verbose("Force reconnect to Check BackFire | slots: " + slotsToCheck.joinToString())
                    bleManager.forceReconnect(*slotsToCheck.toTypedArray())
                }
            }
        }
    }



    /**
     * True only when every selected slot has one of the three listed specs; the result is passed
     * as the second argument of disableAutoReconnect.
     */
    private fun shouldWaitWithReconnect() :Boolean {
        return selectedGenerators.all {
            val profile = inverters.getSlot(it).deviceSpec
            profile is GenConDevice2 || profile is GenConDevice || profile is InverterDeviceSpec
        }
    }

    private fun clearCurrentConnections() {
        val slots = currentSlots
        Logger.broadcaster.verbose("clearCurrentConnections called, currentSlots: $slots")
        logger.set("clearAndUnregisterCurrentConnections called")
        slots.forEach {
            // Recomputed per slot, but it depends only on mode and the selected slots' specs, so
            // every iteration gets the same value.
            val shouldReconnect = shouldWaitWithReconnect()
            logger.set("slot to clear: ${it.slotIndex} | shouldWaitWithReconnect: $shouldReconnect")
            Logger.broadcaster.verbose("slot to clear: ${it.slotIndex} | shouldWaitWithReconnect: $shouldReconnect")

            bleReconnectGenControl.disableAutoReconnect(it, shouldReconnect)
        }
        Logger.broadcaster.verbose("clearAndUnregisterCurrentConnections end")
    }

    /**
     * Runs on the main thread from the hold stream's completion: locks the button and changes the
     * hints first, then sends one command per selected slot, resets the countdown and starts the
     * timer.
     */
    private fun sendShutdownCommands(attachedView: ShutdownListener) {
        buttonLocked.set(true)
        pressHint.set(
                if (selectedSlotState.componentType == ComponentType.BATTERY) {
                    R.string.inverter_shutdown_in_progress
                } else {
                    R.string.shutdown_in_progress
                }
        )
        engineHint.set(R.string.empty_string)
        // Commands are sent without waiting for replies; success or failure is decided only by the
        // later checks.
        selectedGenerators.forEach { cmdSender.shutdownGenerator(it) }
        logger.set("Shutdown command sent | shutdownMode: $mode")
        Logger.broadcaster.verbose("Shutdown command sent | shutdownMode: ${mode}")
        attachedView.showCountdown(0)
        setupTimer()
    }

    private fun setupTimer() {
        Logger.broadcaster.verbose("setupTimer called")

        // seconds to wait after the shutdown commands before checking the engines
        val TIMER_DELAY = if (isBackFireCheckSkipped()) {
            // 30 s when the backfire check is skipped, 40 s otherwise; multiplied by MS_COEFF for
            // delay.
            30L
        } else {
            40L
        }
        logger.set("setupTimer START | waitTime: $TIMER_DELAY")
        Logger.broadcaster.verbose("setupTimer START | waitTime: $TIMER_DELAY")

        // Cancelling first keeps at most one setup timer pending if the commands are sent again.
        setupTimerJob?.cancel()
        setupTimerJob = scope.launch {
            delay(TIMER_DELAY * MS_COEFF)
            logger.set("setupTimer END")
            Logger.broadcaster.verbose("setupTimer END")

            launchEngineStopCheck()
        }
    }

    /**
     * Success reports StandbyGeneratorStatus and failure GeneratorStatus, both for shutdownSlot;
     * runs on Main so the dashboard reduction and the view callback happen on the UI thread, and
     * with no view attached only the dashboard is updated.
     */
    private suspend fun showShutdownResult(success: Boolean) {
        withContext(Dispatchers.Main) {
            Logger.broadcaster.verbose("showShutdownResult, success: $success")
            logger.set("showShutdownResult | success: $success")

            val res: DeviceStatus = if (success) {
                StandbyGeneratorStatus(shutdownSlot)
            } else {
                GeneratorStatus(shutdownSlot)
            }
            navigationReductor.reduce(res)
            getView()?.onEngineReady()
        }
    }

    override fun onAttach(view: ShutdownListener) {
        super.onAttach(view)
        if (buttonLocked.get()) {
            view.onEngineReady()
        }
        // connectionStatus is read once here, so a mode change after attach does not change which
        // flag is watched.
        bindCallback(connectionStatus, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender !is ObservableBoolean) {
                    return
                }
                // A drop before the hold completes is ignored; after it the check starts, which
                // can still end in failure if another selected slot is connected and running.
                if (!sender.get() && buttonLocked.get()) {
                    logger.set("Connection Lost")
                    Logger.broadcaster.verbose("Connection Lost")

                    launchEngineStopCheck()
                }
            }
        })
        inverters.slots.forEach { slot->
            slot.telemetryData?.let { telemetry ->
                bindCallback(telemetry, object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        if (sender !is AbstractDevice) {
                            return
                        }
                        // Property id 0 is the data binding id for a change of all properties, so
                        // whole-object notifications also pass; unlike the other two callbacks
                        // this one does not look at buttonLocked.
                        if (propertyId == 0 || propertyId in intArrayOf(126)) {
                            if (sender.isError) {
                                logger.set("Shutdown Failure Event: | mac: ${slot.genControlDevice?.macAddress}")
                                Logger.broadcaster.verbose("Shutdown Failure Event: | mac: ${slot.genControlDevice?.macAddress}")

                                launchEngineStopCheck()
                            }
                        }
                    }
                })
            }
            (slot.dataObs as? ScaledValue)?.let { data ->
                bindCallback(data, object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        if (sender !is ScaledValue) {
                            return
                        }
                        if (propertyId == 0 || propertyId in intArrayOf(38)) {
                            // Requires buttonLocked, so engine-off updates before the commands are
                            // ignored; it tests all selected engines, not just this slot.
                            if (allEnginesOff() && buttonLocked.get()) {
                                logger.set("Engine Off Event: | mac: ${slot.genControlDevice?.macAddress}")
                                Logger.broadcaster.verbose("Engine Off Event: | mac: ${slot.genControlDevice?.macAddress}")
                                launchEngineStopCheck()
                            }
                        }
                    }
                })
            }
        }
        // Stays true while a view is attached; the detach action resets it.
        stopInform.set(true)
        registerDetachAction { stopInform.set(false) }
        engineHint.set(shutdownInfoResId)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the timers and any running check, so a shutdown still pending reports no result.
        scope.cancel()
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        // The parameter is shadowed by the attached view; with nothing attached the touch is
        // ignored.
        val view = getView() ?: return false
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                val downTime = System.currentTimeMillis()
                // Every 32 ms emits the wall-clock milliseconds since the press; takeUntil passes
                // the first value at or above 2900 and completes, e.g. the 91st tick near 2912 ms.
                // Ticks dropped under backpressure do not skew the value, since it comes from the
                // clock.
                touchDisposable = bindDisposable(Flowable.interval(32, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .onBackpressureDrop()
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { System.currentTimeMillis() - downTime }
                        .takeUntil(Predicate<Long> { it >= 2900 })
                        .doOnComplete {
                            // Runs once, after the last countdown value, only when the hold
                            // reached the threshold.
                            sendShutdownCommands(view)
                        }
                        .subscribe { view.showCountdown(it.toInt()) })
            }
            // Releasing before completion disposes the stream, so doOnComplete never runs and no
            // command is sent.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.showCountdown(0)
                touchDisposable?.dispose()
            }
        }
        // Returning false leaves the touch event unconsumed.
        return false
    }

    companion object {
        /**
         * Seconds-to-milliseconds factor used by both timers.
         */
        protected const val MS_COEFF = 1000
        /**
         * Seconds waited in the backfire check before the final verdict.
         */
        private const val BACKFIRE_TIMER_DELAY = 18L

    }

}
