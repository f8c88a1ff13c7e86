/*
 * Drives a shutdown-timer panel through data-binding observables by copying values from
 * paired-slot telemetry into the fields the layout reads. On attach, refreshState uses the current
 * work mode to bind either one slot (bindDevice) or the combined pair (bindTimerState). It then
 * loads the selectable timer items and the hibernation flags. setMode has to run before onAttach
 * for a non-default mode to take effect, since the mode is read at refresh and by each action.
 * startTimer and sendShutdown pass the chosen item and mode to the ShutdownEngineController, and
 * onDetach clears the items and the combined-mode flags.
 */
package app.shutdown.timer

import android.annotation.SuppressLint
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.alerts.DeviceSlot
import app.alerts.TelemetryDataGCObs
import app.ble.generator.InverterSlot
import app.ble.model.bindObservableLogic
import com.vallerix.generatorble.bluetooth.telemetry.powerbox.BasePbTelemetryObs
import app.ble.protocol.InverterState
import app.dashboard.DashboardViewModel
import app.dashboard.GeneratorListStatus
import app.device.ComponentType
import app.device.ControlMode
import app.device.PairedDevices
import app.device.TelemetryViewModel
import app.device.controlModeOf
import app.model.BlinkController
import app.monitor.DeviceListenerViewModel
import io.reactivex.Observable as RxObservable
import app.shutdown.timer.TimeFormatter.formatTime
import app.workmode.WorkModeManager
import com.vallerix.gencontrol.R
import java.util.concurrent.TimeUnit

class ShutdownTimerViewModel(
    private val inverters: PairedDevices,
    private val workModeManager: WorkModeManager,
    private val shutdownCmdSender: ShutdownEngineController,
    private val lockTimerAlerts: ObservableBoolean,
    private val navigationReductor: DashboardViewModel,
    blinkModel: BlinkController
) : DeviceListenerViewModel<TimerItemsView>() {

    /**
     * Starts as BOTH and changes only through setMode; refreshState, isTimerAvailable, updateIcon
     * and every action read it.
     */
    private var mode = WorkMode.BOTH

    /**
     * Computed once at construction, so a later change of the parallel flag is not seen by
     * refreshState or getTimerTitleRes.
     */
    private var bothDevicesSupported = workModeManager.parallelFlag.get() && inverters.isBothSupported()

    val timerOn = ObservableBoolean()

    val timer = ObservableField("")

    val isRunning = ObservableBoolean()

    val isCanBeCanceled = ObservableBoolean(false)

    val hasAlert = ObservableBoolean()

    val isBlinking = blinkModel.blinking

    var isMultiState = ObservableBoolean(true)
        private set

    /**
     * -1 means nothing has been chosen yet; loadTimerItems then picks the middle item, and
     * onDetach leaves the index as it is.
     */
    var selectedTimerItem = ObservableInt(-1)
        private set

    val startButtonText = ObservableInt(R.string.start)

    /**
     * Evaluated once at construction, like bothDevicesSupported.
     */
    val hasEngine = workModeManager.isParallelReady() && inverters.isBothSupported()

    val icon = ObservableInt(R.drawable.ic_engine_timer)

    val isInProgress = ObservableBoolean(false)

    val hasTimers = ObservableBoolean(false)

    val isEngineSupported = ObservableBoolean(false)

    val title = ObservableInt(R.string.engine_shut_down)

    val timerLabel = ObservableInt()

    val notReadyToBeStarted = ObservableBoolean()

    // The name the timer panel binding reads the not-ready flag by.
    val allNotStarted get() = notReadyToBeStarted

    private val timerItems = ObservableArrayList<SummaryItemModel>()

    val isEnabled = ObservableBoolean()

    init {
        // Recomputed whenever any of the four flags changes: enabled only while timerOn is set and
        // none of isInProgress, notReadyToBeStarted or isCanBeCanceled is.
        isEnabled.bindObservableLogic({
            timerOn.get() && !isInProgress.get() && !notReadyToBeStarted.get() && !isCanBeCanceled.get()
        }, 0, timerOn, isInProgress, notReadyToBeStarted, isCanBeCanceled)
    }

    /**
     * Combined-mode binding: follows the pair's on flag and timer value, and when every slot has a
     * shutdown timer it aggregates telemetry over all slots.
     */
    private fun bindTimerState(timerOnValue: ObservableBoolean, timerValue: ObservableInt) {
        bindCallback(timerOnValue, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender !is ObservableBoolean) return
                timerOn.set(sender.get())
            }
        })
        // The callback only reports later changes, so the current value is copied once here.
        timerOn.set(timerOnValue.get())
        // When the timer is unavailable, no telemetry listeners, timer items or hibernation flags
        // are set up.
        if (!isTimerAvailable()) return
        for (slot in inverters.slots) {
            val updateByChange = intArrayOf(129, 127, 23)
            slot.addOnDeviceChangeListenerTillDetach(DeviceSlot.DeviceListener(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    if (sender !is TelemetryDataGCObs) return
                    // property id 0 means that every property has changed
                    if (propertyId == 0 || updateByChange.contains(propertyId)) {
                        // Each change re-scans every slot, not just the sender: running if any
                        // slot is locked, alert if any slot is started, cancelable if any
                        // InverterState has chargerConnected2.
                        setTimerRunning(inverters.slots.any { it.telemetryData?.isLocked ?: false })
                        hasAlert.set(inverters.slots.any { it.telemetryData?.isStarted ?: false })
                        isCanBeCanceled.set(inverters.slots
                            .any { (it.telemetryData as? InverterState)?.chargerConnected2 == true })
                    }
                }
            }, { it.dataObs }, {
                // The listener's reset callback clears running and alert state.
                setTimerRunning(false)
                hasAlert.set(false)
            }), true)
        }
        val updateByTimer = intArrayOf()
        bindCallback(timerValue, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val value = sender as? ObservableInt ?: return
                if (propertyId == 0 || updateByTimer.contains(propertyId)) {
                    timer.set(formatTime(value.get(), inverters.primarySlot.deviceSpec))
                }
            }
        })
        // Formats with the primary slot's spec, so an Egi4000 profile shows hours:minutes instead
        // of minutes:seconds.
        timer.set(formatTime(timerValue.get(), inverters.primarySlot.deviceSpec))
        // Both slots must resolve to the same control mode; otherwise an AssertionError is thrown
        // before any timer items are loaded.
        if (inverters.primarySlot.deviceControlMode != inverters.secondarySlot.deviceControlMode) {
            throw AssertionError("Device types are not the same")
        }
        // Items come from the primary slot only, since both slots share the control mode checked
        // above.
        loadTimerItems(inverters.primarySlot)
        // No slot is passed, so the hibernation flag watches every power-bank slot.
        bindDeviceFlags()
    }

    /**
     * Single-slot binding: the panel follows only this slot's connection and telemetry.
     */
    private fun bindDevice(slot: TelemetryViewModel) {
        val changeToImmediate = intArrayOf(27)
        bindCallback(slot, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val device = sender as? TelemetryViewModel ?: return
                if (propertyId == 0 || changeToImmediate.contains(propertyId)) {
                    // timerOn tracks the slot's connection, which feeds isEnabled.
                    timerOn.set(device.isConnected)
                }
            }
        })
        timerOn.set(slot.isConnected)
        if (!isTimerAvailable()) return
        val updateByChange = intArrayOf(129, 128, 127, 23)
        slot.addOnDeviceChangeListenerTillDetach(DeviceSlot.DeviceListener(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val state = sender as? TelemetryDataGCObs ?: return
                if (propertyId == 0 || updateByChange.contains(propertyId)) {
                    // A locked slot shows the cancel label, so the same button either starts or
                    // cancels the timer.
                    startButtonText.set(if (state.isLocked) R.string.cancel_timer else R.string.start)
                    isRunning.set(state.isLocked)
                    timer.set(formatTime(state.shutdownTimer, slot.deviceSpec))
                    hasAlert.set((state.isStarted))
                    (state as? InverterState)?.let {
                        isCanBeCanceled.set(it.chargerConnected2)
                    }
                }
            }
        }, { it.dataObs }, {
            // Resetting clears the timer text and the running flag but leaves the alert and button
            // label as they were.
            timer.set("")
            isRunning.set(false)
        }), true)
        loadTimerItems(slot)
        bindDeviceFlags(slot)
    }

    /**
     * Rebinds everything for the current mode; onAttach calls it on every attach.
     */
    private fun refreshState() {
        val controlMode = inverters.primarySlot.deviceControlMode
        when (mode) {
            WorkMode.FIRST -> {
                bindDevice(inverters.primarySlot)
                // FIRST takes its label from the primary slot's control mode, while SECOND below
                // uses the secondary slot's.
                timerLabel.set(mode.getTimerLabelRes(controlMode, hasEngine))
            }
            WorkMode.SECOND -> {
                bindDevice(inverters.secondarySlot)
                timerLabel.set(mode.getTimerLabelRes(inverters.secondarySlot.deviceControlMode, hasEngine))
            }
            WorkMode.BOTH -> {
                bindTimerState(inverters.bothOn, inverters.lowestSignal)
                timerLabel.set(mode.getLabelRes(controlMode))
                // Only combined mode sets the title: ENGINE components get the engine wording, and
                // anything else, including a null mode, gets the power wording.
                title.set(
                    if (controlMode?.componentType == ComponentType.ENGINE) R.string.engine_shut_down
                    else R.string.power_shutdown
                )
                // These two flags are only set in combined mode, and onDetach resets both to
                // false.
                hasTimers.set(workModeManager.parallelFlag.get())
                isEngineSupported.set(bothDevicesSupported)
            }
        }
        // The multi-state view applies only to a single-slot mode while the pair reports isOn.
        isMultiState.set(mode != WorkMode.BOTH && inverters.isOn())
        updateIcon()
    }

    private fun setTimerRunning(running: Boolean) {
        startButtonText.set(if (running) R.string.cancel_timer else R.string.start)
        isRunning.set(running)
    }

    private fun updateIcon() {
        // Any mode other than FIRST, including BOTH, takes its icon from the secondary slot; a
        // missing icon resource leaves the previous icon in place.
        val slot = if (mode == WorkMode.FIRST) InverterSlot.PRIMARY else InverterSlot.SECONDARY
        inverters.getSlot(slot).deviceControlMode?.profile?.iconRes?.let {
            icon.set(it)
        }
    }

    private fun loadTimerItems(slot: TelemetryViewModel) {
        // Each characteristic with a positive code becomes an item; a slot without a spec or
        // characteristics throws NotImplementedError.
        val list = slot.deviceSpec?.characteristics
            ?.filter { it.code > 0 }
            ?.map { SummaryItemModel(it.code) }
            ?: throw NotImplementedError("Device not implemented in common timer viewModel")
        view?.showTimerItems(list)
        // Items are appended rather than replaced, and onDetach clears them before the next
        // attach.
        timerItems.addAll(list)
        if (selectedTimerItem.get() == -1) {
            // Middle index by integer division: 5 items select index 2, and 4 items also select
            // index 2.
            selectedTimerItem.set(timerItems.size / 2)
        }
    }

    /**
     * Watches hibernation on power-bank slots only. With no slot given, the flag is true when any
     * slot hibernates; with a slot, it follows that slot alone.
     */
    private fun bindDeviceFlags(slot: TelemetryViewModel? = null) {
        (slot?.let { listOf(it) } ?: inverters.slots).forEach {
            if (it.isPowerBankType) {
                val properties = intArrayOf(55)
                it.addOnDeviceChangeListenerTillDetach(DeviceSlot.DeviceListener(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        val state = sender as? BasePbTelemetryObs ?: return
                        if (propertyId == 0 || properties.contains(propertyId)) {
                            if (slot == null) {
                                notReadyToBeStarted.set(inverters.slots.any { it.telemetryData?.hibernateMode ?: false })
                            } else {
                                notReadyToBeStarted.set(state.hibernateMode)
                            }
                        }
                    }
                }, { it.dataObs as BasePbTelemetryObs }, {
                    notReadyToBeStarted.set(false)
                }), true)
            }
        }
    }

    /**
     * Checked in order: combined support first, then a pair that is off, and otherwise the generic
     * title.
     */
    fun getTimerTitleRes(): Int {
        val controlMode = inverters.primarySlot.deviceControlMode
        return when {
            bothDevicesSupported && controlMode == ControlMode.GEN_CONTROL -> R.string.shutdown
            bothDevicesSupported && controlMode == ControlMode.POWER_BANK -> R.string.device_settings_power_shutdown_timer
            !inverters.isOn() && controlMode == ControlMode.GEN_CONTROL -> R.string.engine_shutdown_timer
            !inverters.isOn() && controlMode == ControlMode.POWER_BANK -> R.string.device_settings_power_shutdown_timer
            else -> R.string.shutdown_timer
        }
    }

    fun isTimerAvailable(): Boolean {
        return when (mode) {
            WorkMode.FIRST -> inverters.primarySlot.hasShutdownTimer
            WorkMode.SECOND -> inverters.secondarySlot.hasShutdownTimer
            // Combined mode needs a shutdown timer on every slot.
            WorkMode.BOTH -> inverters.slots.all { it.hasShutdownTimer }
        }
    }

    fun sendShutdown() {
        shutdownCmdSender.selectGenerator(mode)
    }

    fun navigateToSchedule() {
        navigationReductor.reduce(
            GeneratorListStatus(
                when (mode) {
                    WorkMode.FIRST -> listOf(InverterSlot.PRIMARY)
                    WorkMode.SECOND -> listOf(InverterSlot.SECONDARY)
                    WorkMode.BOTH -> listOf(InverterSlot.PRIMARY, InverterSlot.SECONDARY)
                }
            )
        )
    }

    fun setLockAlerts(locked: Boolean) {
        lockTimerAlerts.set(locked)
    }

    /**
     * Does not rebind by itself; the new mode applies at the next refreshState, that is the next
     * attach.
     */
    fun setMode(mode: WorkMode) {
        this.mode = mode
    }

    @SuppressLint("CheckResult")
    fun startTimer() {
        // An out-of-range selection falls back to the first item, and that fallback throws when
        // there are no items.
        val selected = timerItems.getOrElse(selectedTimerItem.get()) { timerItems[0] }
        isInProgress.set(true)
        // The current running state is passed along with the item and mode.
        shutdownCmdSender.applySelection(isRunning.get(), selected, mode)
        // isInProgress stays true for two seconds, which keeps isEnabled false. It is then cleared
        // on the timer's scheduler thread, and the subscription is not kept, hence the CheckResult
        // suppression.
        RxObservable.timer(2L, TimeUnit.SECONDS).subscribe {
            isInProgress.set(false)
        }
    }

    /**
     * True unless parallel mode is ready and both devices report the same device type.
     */
    fun hasDifferentSettings(): Boolean {
        return !workModeManager.isParallelReady() ||
            inverters.primarySlot.connectedDevice?.deviceType != inverters.secondarySlot.connectedDevice?.deviceType
    }

    override fun onAttach(view: TimerItemsView) {
        super.onAttach(view)
        refreshState()
    }

    override fun onDetach() {
        // Emptied here so that the next attach reloads the items without duplicates.
        timerItems.clear()
        hasTimers.set(false)
        isEngineSupported.set(false)
        super.onDetach()
    }

    companion object

}

/**
 * Resolves a slot's control mode through controlModeOf, so every comparison in this class uses the
 * same lookup.
 */
private val TelemetryViewModel.deviceControlMode get() = controlModeOf(this)
