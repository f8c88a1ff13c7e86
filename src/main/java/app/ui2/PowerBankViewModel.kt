/*
 * Combines telemetry from the primary and secondary inverter slots into one set of dashboard
 * observables and drives navigation from their state. When a view attaches, onAttach registers the
 * blink and connection watchers, then observeInverter subscribes to each slot's connection state
 * and data. A slot that reaches CONNECTED gets its battery callback on all four batteries,
 * SIGNAL_LOST removes that callback again, and each battery change is pushed to the view through
 * setupBank. Changes to the listed data properties rerun updateSummary across both slots, and
 * onDetach removes the battery callbacks before the base class detaches.
 */
package app.ui2

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.viewpager.widget.ViewPager
import app.alerts.DeviceSlot
import app.alerts.TimeFormat
import app.alerts2.InverterAlertMonitor
import app.ble.generator.InverterSlot
import app.ble.model.ConnectionState
import app.ble.protocol.ExtendedBatteryStatus
import app.ble.protocol.FaultCode
import app.ble.protocol.PowerBoxDevice
import app.dashboard.DashboardViewModel
import app.dashboard.DrawerItemAction
import app.dashboard.GeneratorConnectedStatus
import app.dashboard.GeneratorCountAction
import app.dashboard.GeneratorListStatus
import app.dashboard.OptionalIdStatus
import app.dashboard.ResetStatus
import app.device.BleConnectionManager
import app.device.MenuScreen
import app.device.PairedDevices
import app.device.TelemetryViewModel
import app.logging.EventLogger
import app.model.BlinkController
import app.model.InverterViewModel
import app.model.SignalLostState
import app.monitor.DeviceListenerViewModel
import app.monitor.logPowerPeriodically
import app.shutdown.timer.TimeFormatter
import app.workmode.WorkModeManager
import com.vallerix.gencontrol.R

class PowerBankViewModel(
    blinkModel: BlinkController,
    val inverters: PairedDevices,
    val navigator: DashboardViewModel,
    private val identifyModel: InverterViewModel,
    val stopInform: ObservableBoolean,
    private val bleManager: BleConnectionManager,
    private val workModeManager: WorkModeManager,
    private val connectionAlerts: InverterAlertMonitor,
    private val eventLogger: EventLogger
) : DeviceListenerViewModel<BankSetupCallback>() {

    val blinking = blinkModel.blinking
    /**
     * Mirrors inverters.eitherOverheated; PowerBankFragment feeds it to the reconnection layout's
     * loading state.
     */
    val inverterEnabled = inverters.eitherOverheated
    val signalLostModel = SignalLostState(inverters.eitherHasStatus, stopInform, R.drawable.pb_signal_lost_img)
    val showWarning = ObservableBoolean(false)
    val chargeLevel = ObservableInt()
    val totalPower = ObservableInt()
    val hasAlarm = ObservableBoolean()
    val hasWarning = ObservableBoolean()
    val hasError = ObservableBoolean()
    val primaryOn = inverters.eitherOn
    /**
     * True only while inverters.bothOn holds; the navigation rules in onAttach are gated on it.
     */
    val isConnected = inverters.bothOn
    val primaryReady = inverters.primarySlot.connectedObservable
    val secondaryReady = inverters.secondarySlot.connectedObservable
    /**
     * Only updateSummary writes these private flags, and onAttach watches them: a flag turning
     * true while isConnected is set leads to the main screen.
     */
    private val primaryBlinking = ObservableBoolean()
    private val secondaryBlinking = ObservableBoolean()
    val anyStopped = ObservableBoolean()
    val totalPowerText = ObservableField("")
    val primaryTime = ObservableField("00:00")
    val secondaryTime = ObservableField("00:00")
    val isSyncing = ObservableBoolean()
    val pagerFirstPage = ObservableBoolean(true)
    val pageIndex = ObservableInt(0)
    /**
     * The fragment fills this adapter through setupBank whenever a battery callback fires.
     */
    val inverterStateMap = BatteryPagerAdapter()

    val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) = Unit
        override fun onPageScrolled(
            position: Int, positionOffset: Float,
            positionOffsetPixels: Int
        ) = Unit

        // Only the first-page flag follows swipes; pageIndex changes only through showPrimary and
        // showSecondary.
        override fun onPageSelected(position: Int) {
            pagerFirstPage.set(position == 0)
        }
    }

    /**
     * Holds the fault chosen by updateSummary; resetSummary sets it back to NONE, and
     * sendInverterCommand reads it.
     */
    val inverterError = ObservableField(FaultCode.NONE)

    /**
     * Forwards changes from the primary slot's batteries to the attached view with isPrimary true;
     * senders that are not ExtendedBatteryStatus are ignored.
     */
    private val primaryCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val data = sender as? ExtendedBatteryStatus ?: return
            view?.setupBank(data, true)
        }
    }
    private val secondaryCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val data = sender as? ExtendedBatteryStatus ?: return
            view?.setupBank(data, false)
        }
    }

    fun connectAll() {
        // Does nothing while Bluetooth is off; otherwise both slots are reconnected in one call.
        if (!connectionAlerts.isBluetoothOn()) return
        bleManager.forceReconnect(inverters.primarySlot, inverters.secondarySlot)
    }

    fun connectPrimary() {
        connectInverter(inverters.primarySlot)
    }

    fun connectSecondary() {
        connectInverter(inverters.secondarySlot)
    }

    /**
     * When primaryOn (either inverter on) is set, only the requested slot is reconnected.
     * Otherwise both are, so connectSecondary with both inverters off reconnects primary and
     * secondary.
     */
    private fun connectInverter(slot: TelemetryViewModel) {
        if (primaryOn.get()) {
            bleManager.forceReconnect(slot)
        } else {
            bleManager.forceReconnect(inverters.primarySlot, inverters.secondarySlot)
        }
    }

    fun sendInverterCommand() {
        // A null fault counts as NONE. Alarm-type faults send a count action carrying the fault's
        // thresholdC for the primary slot; any other fault sends a connected status for the
        // primary slot.
        val error = inverterError.get() ?: FaultCode.NONE
        val status = if (error.isAlarmType()) {
            GeneratorCountAction(InverterSlot.PRIMARY, error.thresholdC)
        } else {
            GeneratorConnectedStatus(InverterSlot.PRIMARY)
        }
        navigator.reduce(status)
    }

    private fun observeInverter(
        slot: TelemetryViewModel,
        batteryCallback: Observable.OnPropertyChangedCallback
    ) {
        // Watches the slot's connection state. CONNECTED adds batteryCallback to the slot's
        // batteries and fires it once per battery, SIGNAL_LOST removes it, and other states leave
        // the listeners as they are.
        val connectionCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val field = sender as? ObservableField<*> ?: return
                val status = field.get() as ConnectionState?
                val isLost = status == ConnectionState.SIGNAL_LOST
                if (status == ConnectionState.CONNECTED || isLost) {
                    applyListeners(slot, batteryCallback, isLost)
                }
            }
        }
        addOnDeviceChangeListenerTillDetach(slot, DeviceSlot.DeviceListener(
            connectionCallback,
            { it.connectionState },
            {}
        ), true)
        // binding property ids whose change refreshes the power summary
        val statusCallback = InverterStateCallback(
            intArrayOf(125, 147, 98, 2, 129, 128, 127, 55, 3, 104, 139, 107, 108, 72), this
        )
        // Returns every summary field to its starting value: zero numbers, false flags, "00:00"
        // times, empty text and FaultCode.NONE.
        val resetSummary = {
            chargeLevel.set(0)
            hasAlarm.set(false)
            hasWarning.set(false)
            hasError.set(false)
            primaryTime.set("00:00")
            secondaryTime.set("00:00")
            totalPowerText.set("")
            anyStopped.set(false)
            showWarning.set(false)
            totalPower.set(0)
            inverterError.set(FaultCode.NONE)
        }
        // Each slot gets its own InverterStateCallback, but both call the same updateSummary,
        // which reads both slots.
        addOnDeviceChangeListenerTillDetach(slot, DeviceSlot.DeviceListener(
            statusCallback, { it.dataObs }, resetSummary
        ), true)
    }

    private fun navigateToMain() {
        workModeManager.reset()
        navigator.reduce(DrawerItemAction(MenuScreen.MAIN_SCREEN))
    }

    fun openSettings() {
        navigator.reduce(OptionalIdStatus())
    }

    fun setGen(gen: InverterSlot) {
        identifyModel.switchGen(gen)
    }

    /**
     * Index 0 is the primary page and 1 is the secondary page.
     */
    fun showPrimary() {
        pageIndex.set(0)
    }

    fun showSecondary() {
        pageIndex.set(1)
    }

    override fun onAttach(view: BankSetupCallback) {
        super.onAttach(view)
        // Both blink watchers apply the same rule: the dashboard is left for the main screen once
        // the flag turns true while both inverters are on.
        bindCallback(primaryBlinking, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val bool = sender as? ObservableBoolean ?: return
                val value = bool.get()
                if (isConnected.get() && value) navigateToMain()
            }
        })
        bindCallback(secondaryBlinking, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val bool = sender as? ObservableBoolean ?: return
                val value = bool.get()
                if (isConnected.get() && value) navigateToMain()
            }
        })
        // Sends ResetStatus when bothOn drops to false while stopInform is false, one inverter is
        // still on and nothing is overheated, as when one of two running inverters goes off.
        bindCallback(isConnected, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val bool = sender as? ObservableBoolean ?: return
                val value = bool.get()
                if (!stopInform.get() && (!value && primaryOn.get() && !inverterEnabled.get())) {
                    navigator.reduce(ResetStatus())
                }
            }
        })
        // Applies the blink rule to the values the flags already hold at attach time.
        if ((primaryBlinking.get() || secondaryBlinking.get()) && isConnected.get()) {
            navigateToMain()
        }
        // Each slot is observed with its own battery callback, so setupBank receives the matching
        // isPrimary flag.
        observeInverter(inverters.primarySlot, primaryCallback)
        observeInverter(inverters.secondarySlot, secondaryCallback)
        // Power is logged only while at least one inverter is on.
        logPowerPeriodically {
            if (inverters.isAnyOn())
            eventLogger.logPower(totalPower.get())
        }
    }

    /**
     * Needs PowerBoxDevice data from both slots. If either slot's data is missing or of another
     * type, the summary keeps its previous values.
     */
    private fun updateSummary() {
        val primary = inverters.primarySlot.dataObs as? PowerBoxDevice ?: return
        val secondary = inverters.secondarySlot.dataObs as? PowerBoxDevice ?: return
        // The combined output feeds totalPower, the overheat warning and the scaled charge level.
        val total = primary.totalOutputPower + secondary.totalOutputPower
        totalPower.set(total)
        showWarning.set(PowerBoxDevice.isDcOverheated(total))
        chargeLevel.set(PowerBoxDevice.computeDischargeLevelScaled(total))
        anyStopped.set(primary.isLocked || secondary.isLocked)
        // Both locked with levels 40 and 25 gives 25. Only primary locked gives primary's level.
        // Otherwise, including when neither is locked, secondary's level is used.
        val runtime = if (primary.isLocked && secondary.isLocked) {
            minOf(primary.batteryLevel, secondary.batteryLevel)
        } else if (primary.isLocked) {
            primary.batteryLevel
        } else {
            secondary.batteryLevel
        }
        totalPowerText.set(TimeFormatter.formatTime(runtime))
        primaryBlinking.set(primary.isRecording || secondary.isRecording)
        secondaryBlinking.set(!primary.acOutputSwitchOn || !secondary.acOutputSwitchOn)
        primaryTime.set(TimeFormat.formatHoursMinutesSeconds(primary.sessionTimeSec2))
        secondaryTime.set(TimeFormat.formatHoursMinutesSeconds(secondary.sessionTimeSec2))
        hasAlarm.set(primary.acHeatOverloaded || secondary.acHeatOverloaded)
        hasWarning.set(primary.isOnline || secondary.isOnline)
        // hasError reads hasWarning and hasAlarm after they are set just above, so these
        // assignments must keep this order.
        hasError.set(hasWarning.get() || hasAlarm.get()
                || primary.inverterError2.isResettable()
                || secondary.inverterError2.isResettable())
        isSyncing.set(primary.isStarted || secondary.isStarted)
        // Primary's fault is used when it is resettable; otherwise secondary's fault is used,
        // whether resettable or not.
        val faultCode = if (primary.inverterError2.isResettable()) {
            primary.inverterError2
        } else {
            secondary.inverterError2
        }
        inverterError.set(faultCode)
    }

    private fun applyListeners(slot: TelemetryViewModel,
                               callback: Observable.OnPropertyChangedCallback, remove: Boolean) {
        // Covers the slot's four battery observables. Without PowerBoxDevice data, nothing is
        // added or removed.
        val powerBox = slot.dataObs as? PowerBoxDevice ?: return
        val batteries = listOf(powerBox.battery1, powerBox.battery2, powerBox.battery3, powerBox.battery4)
        batteries.forEach {
            if (remove) {
                it.removeOnPropertyChangedCallback(callback)
            } else {
                it.addOnPropertyChangedCallback(callback)
                // The immediate call with id 0 pushes each battery's current state to the view
                // without waiting for a change.
                callback.onPropertyChanged(it, 0)
            }
        }
    }

    override fun onDetach() {
        // The battery callbacks sit directly on battery observables, so they are removed
        // explicitly before the base detach.
        applyListeners(inverters.primarySlot, primaryCallback, true)
        applyListeners(inverters.secondarySlot, secondaryCallback, true)
        super.onDetach()
    }

    fun sendSelectAll() {
        // Sends a list status containing every InverterSlot value in declaration order.
        navigator.reduce(GeneratorListStatus(InverterSlot.values().toList()))
    }

    /**
     * Keeps a reference to the view model so that a property change can call its private
     * updateSummary.
     */
    private class InverterStateCallback(
        private val propertyIds: IntArray,
        private val viewModel: PowerBankViewModel
    ) : Observable.OnPropertyChangedCallback() {

        /**
         * Refreshes on id 0, which data binding uses for a whole-object change, or on any id in
         * propertyIds. Other ids and senders that are not PowerBoxDevice are ignored.
         */
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            when (sender) {
                !is PowerBoxDevice -> return
                else -> {
                    if (propertyId == 0 || propertyIds.contains(propertyId)) {
                        viewModel.updateSummary()
                    }
                }
            }
        }
    }
}
