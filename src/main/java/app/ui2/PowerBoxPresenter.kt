/*
 * Presenter that combines the telemetry of a primary and a secondary inverter into data-bound
 * fields for one dashboard page, and routes its navigation requests. onAttach watches each
 * inverter's connection state. On CONNECTED it adds a listener to each battery bay, which reports
 * to the view through setModuleActive, and SIGNAL_LOST removes those listeners again. Telemetry
 * changes on listed property ids rerun updateDisplayValues, which sets the combined power,
 * overload, time and fault fields. Changes of the identify, cooling and ready flags can lead to
 * the main screen or the reset screen. onDetach removes the bay listeners before the base class
 * detaches.
 */
package app.ui2

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.viewpager.widget.ViewPager
import app.ble.protocol.BatteryStatus
import app.ble.protocol.DeviceState
import app.alerts2.InverterAlertMonitor
import app.ble.generator.InverterSlot
import app.ble.model.ConnectionState
import app.dashboard.GeneratorCountAction as BatteryBayAction
import app.dashboard.DashboardViewModel
import app.dashboard.DrawerItemAction
import app.dashboard.GeneratorListStatus
import app.dashboard.GeneratorConnectedStatus as InverterStatus
import app.dashboard.OptionalIdStatus
import app.dashboard.ResetStatus
import app.device.BleConnectionManager
import app.device.CurrentTimeMillis as ClockProvider
import app.device.MenuScreen
import app.device.PairedDevices
import app.device.TelemetryViewModel
import app.logging.EventLogger
import app.model.BlinkController
import app.model.InverterViewModel
import app.model.SignalLostState
import app.monitor.DeviceListenerViewModel
import app.monitor.logPowerPeriodically
import app.shutdown.timer.toTimeText
import app.alerts.DeviceSlot
import app.alerts.secondsToTime as toRunTimeStr
import app.workmode.WorkModeManager
import com.vallerix.gencontrol.R
import kotlin.math.min

class PowerBoxPresenter(
    blinkModel: BlinkController,
    val inverters: PairedDevices,
    val navigationReductor: DashboardViewModel,
    private val identifyModel: InverterViewModel,
    val stopInform: ObservableBoolean,
    private val bleManager: BleConnectionManager,
    private val workModeManager: WorkModeManager,
    private val connectionAlerts: InverterAlertMonitor,
    private val eventLogger: EventLogger
) : DeviceListenerViewModel<PowerBoxView>() {

    //region observable values

    val blinking: ObservableBoolean = blinkModel.blinking

    val bothInverterOn: ObservableBoolean = inverters.bothOn

    /**
     * stopInform is shared. It is handed to the signal-lost state and also blocks the reset
     * navigation in onAttach.
     */
    val signalLostAlert = SignalLostState(
        showSignalLostBanner = inverters.eitherHasStatus,
        ignoreShowDialog = stopInform,
        imageRes = R.drawable.pb_signal_lost_img
    )

    /**
     * Set from DeviceState.isOverLimit on the summed output power, and cleared by the idle reset
     * lambda.
     */
    val anyFault: ObservableBoolean = ObservableBoolean(false)

    //combined battery progress (both inverters)
    val batteryProgress = ObservableInt()

    //combined power value (both inverters)
    val combinedPower = ObservableInt()

    //when heat overload is observed
    val heatOverload = ObservableBoolean()

    //when cold overload is observed
    private val coldOverload = ObservableBoolean()

    //when either inverter is overloaded
    val overloaded = ObservableBoolean()

    //any kind of overload (overload, heat or cold)
    val anyOverload = ObservableBoolean()

    val singleMode: ObservableBoolean = inverters.singleMode

    val inverterReady: ObservableBoolean = inverters.inverterReady

    /**
     * Both inverters are looked up once at construction, so these fields follow those two
     * instances.
     */
    val primaryInverterReady = inverters.primaryInverter().connectedObservable
    val secondaryInverterReady = inverters.secondaryInverter().connectedObservable

    /**
     * True while either inverter's state reports isRecording. Its change callback in onAttach can
     * move to the main screen.
     */
    private val identifyActive = ObservableBoolean()

    /**
     * True when either inverter's state is not isSupported, which also leads to the main screen
     * while the inverters are ready.
     */
    private val inverterCooling = ObservableBoolean()

    val anyReady = ObservableBoolean()

    //power text shown inside battery progress view
    val powerText = ObservableField("")

    //first inverter running time text
    val inverter1Time = ObservableField("00:00")

    //second inverter running time text
    val inverter2Time = ObservableField("00:00")

    /**
     * True while either inverter reports a shutdown failure.
     */
    val resetNeeded = ObservableBoolean()

    /**
     * True only while the pager shows page 0. It is changed only by pageChangeListener, not by
     * selectFirstPage or selectSecondPage.
     */
    val pageVisible = ObservableBoolean(true)

    //main pager slide index
    val viewIndex = ObservableInt(0)

    /** The pages of the two units' battery bays, which the view updates with each bay it is told of. */
    val pendingAction = BatteryBayPagerAdapter()

    val clockProvider = ClockProvider()

    //overload message to show in alert view
    val overloadMessage = ObservableInt(R.string.over_loaded)

    //reset message to show in alert view
    val resetMessage = ObservableInt(R.string.go_to_reset_screen)

    //handle the slide page changes
    val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        }

        override fun onPageSelected(index: Int) {
            pageVisible.set(index == 0)
        }

        override fun onPageScrollStateChanged(index: Int) {
        }
    }

    //method to handle generator identification request
    fun identifyGenerator(gen: InverterSlot) {
        identifyModel.switchGen(gen)
    }

    //reconnect both inverters while Bluetooth is on
    fun reconnectInverters() {
        // Returns silently while Bluetooth is off, so nothing is queued for later.
        if (!connectionAlerts.isBluetoothOn()) return
        bleManager.forceReconnect(inverters.primaryInverter(), inverters.secondaryInverter())
    }

    //method to handle primary inverter reconnect
    fun connectInverter1() {
        connectDevices(inverters.primaryInverter())
    }

    //method to handle secondary inverter reconnect
    fun connectInverter2() {
        connectDevices(inverters.secondaryInverter())
    }

    /**
     * In single mode only the given inverter is reconnected; otherwise the pair is reconnected
     * together, whichever button was pressed.
     */
    private fun connectDevices(device: TelemetryViewModel) {
        if (singleMode.get()) {
            //connect only the given inverter in single mode
            bleManager.forceReconnect(device)
        } else {
            //connect both inverters
            bleManager.forceReconnect(inverters.primaryInverter(), inverters.secondaryInverter())
        }
    }

    //method to handle alert navigation request
    fun navigateToAlert() {
        // A cold overload opens the bay-count action with the cold overload message. Any other
        // case opens the connected status of the primary slot only.
        navigationReductor.reduce(
            if (coldOverload.get())
                BatteryBayAction(InverterSlot.PRIMARY, R.string.cold_overload)
            else
                InverterStatus(InverterSlot.PRIMARY)
        )
    }

    //method to handle settings navigation request
    fun navigateToSettings() {
        // Settings always list every InverterSlot value, regardless of which inverters are
        // connected.
        navigationReductor.reduce(
            GeneratorListStatus(
                InverterSlot.values().toList()
            )
        )
    }

    fun navigateToRecovery() {
        navigationReductor.reduce(OptionalIdStatus())
    }

    /**
     * Priority is plain overload, then heat, then cold. With no overload the texts fall back to
     * the plain overload pair. It reads the flags, so it must run after updateDisplayValues has
     * set them.
     */
    private fun updateOverloadMessages() {
        val overloadStr: Int
        val resetStr: Int

        when {
            overloaded.get() -> {
                overloadStr = R.string.over_loaded
                resetStr = R.string.go_to_reset_screen
            }

            heatOverload.get() -> {
                overloadStr = R.string.heat_overload
                resetStr = R.string.allow_unit_to_cool_and_reset_single_line
            }

            coldOverload.get() -> {
                overloadStr = R.string.cold_overload
                resetStr = R.string.allow_unit_to_warm_and_reset_single_line
            }

            else -> {
                overloadStr = R.string.over_loaded
                resetStr = R.string.go_to_reset_screen
            }
        }

        overloadMessage.set(overloadStr)
        resetMessage.set(resetStr)
    }

    private class PowerBoxChangeCallback(
        private val values: IntArray,
        private val presenter: PowerBoxPresenter
    ) : Observable.OnPropertyChangedCallback() {

        /**
         * Senders that are not a DeviceState are ignored. Property id 0, which data binding uses
         * for "all properties changed", always triggers a refresh.
         */
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (sender !is DeviceState) return
            if (propertyId == 0 || propertyId in values) {
                presenter.updateDisplayValues()
            }
        }
    }

    /**
     * Infix form of bindCallback, so each binding in onAttach reads as "flag bindBoolean
     * callback".
     */
    private infix fun Observable.bindBoolean(callback: Observable.OnPropertyChangedCallback) = bindCallback(this, callback)

    override fun onAttach(view: PowerBoxView) {
        super.onAttach(view)

        // Leaves for the main screen once identify mode turns on while the inverters are ready.
        identifyActive bindBoolean object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender !is ObservableBoolean) return
                val identifyMode = sender.get()
                if (inverterReady.get() && identifyMode) navigateToMain()
            }
        }

        inverterCooling bindBoolean object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender !is ObservableBoolean) return
                val cooling = sender.get()
                if (inverterReady.get() && cooling) navigateToMain()
            }
        }

        // Opens the reset screen only when readiness is lost in single mode, both inverters are
        // not on, and stopInform is not set.
        inverterReady bindBoolean object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender !is ObservableBoolean) return
                val ready = sender.get()
                if (!stopInform.get() && !ready && singleMode.get() && !bothInverterOn.get()) {
                    navigationReductor.reduce(ResetStatus())
                }
            }
        }

        // The callbacks above fire only on later changes, so the current identify and cooling
        // state is checked once here.
        if (inverterReady.get() && (identifyActive.get() || inverterCooling.get())) navigateToMain()

        updateDisplayValues2(inverters.primaryInverter(), primaryInverterListener)
        updateDisplayValues2(inverters.secondaryInverter(), secondaryInverterListener)

        // Each run of the periodic block logs the combined power, but only while the inverters
        // report an alarm.
        logPowerPeriodically {
            if (inverters.isAlarmed()) {
                eventLogger.logInfo(combinedPower.get())
            }
        }
    }

    /**
     * Clears the work mode before switching the drawer to the main screen.
     */
    private fun navigateToMain() {
        workModeManager.clearWorkMode()
        navigationReductor.reduce(DrawerItemAction(MenuScreen.MAIN_SCREEN))
    }

    //binds the connection state and telemetry of an inverter to the display values
    private fun updateDisplayValues2(device: TelemetryViewModel, listener: Observable.OnPropertyChangedCallback) {
        // Only CONNECTED and SIGNAL_LOST act. CONNECTED adds the bay listeners and SIGNAL_LOST
        // removes them; other states leave them as they are.
        val connectionCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender !is ObservableField<*>) return
                val state = sender.get() as ConnectionState?
                val signalLost = state == ConnectionState.SIGNAL_LOST
                //bay listeners are added when connected and removed when the signal is lost
                if (state == ConnectionState.CONNECTED || signalLost) {
                    bindListeners(device, listener, signalLost)
                }
            }
        }
        addOnDeviceChangeListenerTillDetach(device, DeviceSlot.DeviceListener(connectionCallback, { it.connectionState }, {}), true)

        //property ids that refresh the display values
        val telemetryCallback = PowerBoxChangeCallback(
            intArrayOf(125, 147, 98, 2, 129, 128, 127, 55, 3, 104, 139, 107, 108, 72, 1),
            this
        )
        // The third lambda puts every combined display field back to its idle value: zero power
        // and progress, no overload or fault, "00:00" run times and empty power text.
        addOnDeviceChangeListenerTillDetach(device, DeviceSlot.DeviceListener(telemetryCallback, { it.dataObs }, {
            batteryProgress.set(0)
            heatOverload.set(false)
            coldOverload.set(false)
            overloaded.set(false)
            anyOverload.set(false)
            inverter1Time.set("00:00")
            inverter2Time.set("00:00")
            powerText.set("")
            anyReady.set(false)
            anyFault.set(false)
            combinedPower.set(0)
        }), true)
    }

    private fun updateDisplayValues() {

        // Both inverters must hold a DeviceState; if either does not, nothing is recomputed and
        // the previous values stay.
        val primaryState = inverters.primaryInverter().dataObs as? DeviceState ?: return
        val secondaryState = inverters.secondaryInverter().dataObs as? DeviceState ?: return

        val primaryPower = primaryState.totalOutputPower
        val secondaryPower = secondaryState.totalOutputPower

        val totalPower = primaryPower + secondaryPower

        combinedPower.set(totalPower)

        anyFault.set(DeviceState.isOverLimit(totalPower))

        //battery progress
        batteryProgress.set(DeviceState.toPowerScaled(totalPower))

        anyReady.set(primaryState.isReady || secondaryState.isReady)

        // Example: both ready with power levels 40 and 25 shows 25. With only the primary ready it
        // shows the primary's level. Otherwise it shows the secondary's level, even when the
        // secondary is not ready.
        powerText.set(
            (if (primaryState.isReady && secondaryState.isReady) {
                min(primaryState.powerLevel, secondaryState.powerLevel)
            } else if (primaryState.isReady) {
                primaryState.powerLevel
            } else {
                secondaryState.powerLevel
            }).toTimeText()
        )

        identifyActive.set(primaryState.isRecording || secondaryState.isRecording)

        inverterCooling.set(!primaryState.isSupported || !secondaryState.isSupported)

        inverter1Time.set(primaryState.sessionTimeSec.toRunTimeStr())
        inverter2Time.set(secondaryState.sessionTimeSec.toRunTimeStr())

        heatOverload.set(primaryState.acHeatOverloaded2 || secondaryState.acHeatOverloaded2)
        coldOverload.set(primaryState.chargerConnected2 || secondaryState.chargerConnected2)
        overloaded.set(primaryState.overloaded || secondaryState.overloaded)
        // Combines the three flags just set above, so it reflects this same update.
        anyOverload.set(overloaded.get() || heatOverload.get() || coldOverload.get())

        //overload messages
        updateOverloadMessages()

        //handling shutdown failure
        resetNeeded.set(primaryState.shutdownFailure || secondaryState.shutdownFailure)
    }

    /**
     * Bays of the primary inverter are reported to the view with true and those of the secondary
     * with false. While no view is attached, the call is skipped.
     */
    private val primaryInverterListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val slot = sender as? BatteryStatus ?: return
            view?.setModuleActive(slot, true)
        }
    }

    private val secondaryInverterListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val slot = sender as? BatteryStatus ?: return
            view?.setModuleActive(slot, false)
        }
    }

    /**
     * With unbind false each bay gets the listener and is replayed at once with id 0, so the view
     * shows the current bay state. Nothing happens if dataObs is not a DeviceState.
     */
    private fun bindListeners(device: TelemetryViewModel, listener: Observable.OnPropertyChangedCallback, unbind: Boolean) {
        val deviceState = device.dataObs
        if (deviceState is DeviceState) {
            deviceState.configs.forEach { bay ->
                if (unbind) {
                    // Removal uses the same listener instance that was added, so each inverter
                    // must always be paired with its own listener.
                    bay.removeOnPropertyChangedCallback(listener)
                } else {
                    bay.addOnPropertyChangedCallback(listener)
                    listener.onPropertyChanged(bay, 0)
                }
            }
        }
    }

    /**
     * The bay listeners are added directly on the bays, not through the detach-scoped helper, so
     * they are removed here before the base class detaches.
     */
    override fun onDetach() {
        bindListeners(inverters.primaryInverter(), primaryInverterListener, true)
        bindListeners(inverters.secondaryInverter(), secondaryInverterListener, true)
        super.onDetach()
    }

    //select first page of main view pager
    fun selectFirstPage() {
        viewIndex.set(0)
    }

    //select second page of main view pager
    fun selectSecondPage() {
        // Only changes the pager index. pageVisible follows once the pager reports the new
        // selection.
        viewIndex.set(1)
    }
}
