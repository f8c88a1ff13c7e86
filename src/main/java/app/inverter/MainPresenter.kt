/*
 * Links the main screen to the paired inverters. It listens to each inverter's property changes,
 * records when each slot was last seen started or stopped, and reacts to connection changes by
 * toggling auto-reconnect and re-running the resume logic. onStart clears the wizard flag,
 * registers the listeners and seeds both timestamp holders. attach and detach bracket the
 * activity, and the attached flag gates the advert dialog. When a slot loses signal, its recorded
 * timestamps decide whether auto-reconnect is disabled for it, while the public helpers forward to
 * the injected collaborators or derive the active slot from their state.
 */
package app.inverter

import android.content.SharedPreferences
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.addgen.EchoCommandGate
import app.alerts.DeviceSlot
import app.alerts.slotType
import app.logging.EventLogger
import app.ble.generator.InverterSlot
import app.ble.model.ConnectionState
import app.dashboard.DashboardViewModel
import app.dashboard.ReadyStatus
import app.device.AutoReconnector
import app.device.DeviceConnector
import app.device.Egi2300DeviceType
import app.device.PairedDevices
import app.device.TelemetryViewModel
import app.log.Logger
import app.shutdown.timer.ShutdownEngineController
import app.shutdown.timer.WorkMode as ActiveSlot
import app.ui.isNetworkAvailable
import app.update.UpdateChecker
import app.workmode.WorkModeManager
import com.vallerix.gencontrol.main.MainActivity

class MainPresenter(private val inverters: PairedDevices,
                    private val cmdSender: EchoCommandGate,
                    private val workModeManager: WorkModeManager,
                    private val sharedPrefs: SharedPreferences,
                    private val bleHelper: DeviceConnector,
                    private val stopInform: ObservableBoolean,
                    private val shutdownTimerCmdSender: ShutdownEngineController,
                    private val bleReconnectGenControl: AutoReconnector,
                    private val bluetoothOnObs: ObservableBoolean,
                    private val updateModel: UpdateChecker,
                    private val dfuIsActive: ObservableBoolean,
                    private val reductor: DashboardViewModel,
                    private val eventLogger: EventLogger
)  {





    // открыта ли активити
    private var attached = false

    /**
     * Per-slot start/stop records, primary here and secondary on the next line. updateTimestamps
     * writes them and the SIGNAL_LOST branch of onInverterStateChanged reads them.
     */
    private val primaryTimestamps = ActivationState()
    private val secondaryTimestamps = ActivationState()

    // 30 и 132 — идентификаторы отслеживаемых свойств инвертора
    private val invertersCallback: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        // Property id 0 is the data binding id for "all properties changed". Any matching change
        // from either inverter refreshes the timestamps of both slots, not only the sender's.
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if
                    (sender !is TelemetryViewModel)
                return
            if
                (propertyId == 0
                    || propertyId in intArrayOf(30))
            {
                updateTimestamps(inverters.primary, primaryTimestamps)
                updateTimestamps(inverters.secondary, secondaryTimestamps)
            }
        }
    }


    private val deviceStateCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (sender !is TelemetryViewModel)
                return
            // Only id 0 or 132 reaches the connection handling, so other telemetry updates do not
            // re-run reconnect or resume logic.
            if (propertyId == 0 || propertyId in intArrayOf(132))
            {
                onInverterStateChanged(sender)
            }
        }
    }

    /**
     * отображаем диалог с рекламой
     */
    private fun showAdvertIfNeeded() {
        // The advert needs an attached activity and pref_can_show_app stored by an earlier call,
        // and it shows only while ADVERT_SEEN_KEY is still unset.
        if (attached && sharedPrefs.getBoolean("pref_can_show_app", false) &&
            !sharedPrefs.getBoolean(ADVERT_SEEN_KEY, false)) {
            // The seen flag is stored before logging and dispatching, so any later call fails the
            // check above.
            sharedPrefs.edit().putBoolean(ADVERT_SEEN_KEY, true).apply()
            eventLogger.logEvent("AM11", "AM11 - Advert_Shown")
            reductor.dispatch(ReadyStatus())
        }
        // This is set after the check, so the first call that finds a connection only enables the
        // advert. It appears on the next call, such as the onResume triggered by a later CONNECTED
        // change.
        if (this.isAnyConnected())
            sharedPrefs.edit().putBoolean("pref_can_show_app", true).apply()
    }

    private fun checkUpdatesIfPermitted(activity: MainActivity ) {
        // Without a network the check is skipped until the next attach.
        if (isNetworkAvailable(activity)) {
            updateModel.checkForUpdates()
        }
    }

    private fun pushDeviceStatus(slot: DeviceSlot) {
        // An update is prepared for the slot's type only when the slot reports OTA in progress and
        // dfuIsActive is false.
        if (slot.isOtaInProgress && !dfuIsActive.get()) {
            updateModel.prepareUpdate(slot.slotType())
        }
    }
      private fun registerInverterListeners() {
        // Both callbacks go on every inverter in inverters.all, and this runs on each onStart.
        for (inverter in inverters.all) {
            inverter.addOnPropertyChangedCallback(deviceStateCallback)
            inverter.addOnPropertyChangedCallback(invertersCallback)
        }
    }

    /**
     * Включаем отображение визарда
     */
    private fun resetWizardFlag() {
        // The default is true, so a missing key is also written as false. After every onStart the
        // stored flag reads false.
        val wizardShown = sharedPrefs.getBoolean(WIZARD_ALREADY_SHOWN_KEY, true)
        if (wizardShown) {
            sharedPrefs.edit().putBoolean(WIZARD_ALREADY_SHOWN_KEY, false).apply()
        }
    }

    private fun onInverterStateChanged(inverter: TelemetryViewModel) {
        when (inverter.state) {
            // On connect, auto-reconnect is re-enabled, the OTA state is checked and onResume
            // re-runs the advert logic.
            ConnectionState.CONNECTED -> {
                Logger.log("Device connected refresh")
                bleReconnectGenControl.enableAutoReconnect(inverter)
                pushDeviceStatus(inverter)
                this.onResume()
            }
            ConnectionState.SIGNAL_LOST -> {
                Logger.log("Shutdown device ${inverter.slotIndex} alarm:${inverter.telemetryData?.isLocked}")
                // Slot index 0 uses the primary record and any other index uses the secondary one.
                val device = if (inverter.slotIndex == 0) primaryTimestamps else secondaryTimestamps

                val currentTime = System.currentTimeMillis()
                // timedShutdown holds when the slot was last seen started less than 640000 ms ago.
                // staleDeactivation holds when it is stopped and was last seen stopped at least
                // 40000 ms ago. Example: last seen started 100 s ago and stopped 10 s ago gives
                // true and false, so auto-reconnect is disabled. With the stop seen 50 s ago
                // instead, staleDeactivation is true and reconnect stays on.
                var timedShutdown = currentTime - device.activationTime.get() < 640000
                var staleDeactivation = !device.active.get() && currentTime - device.deactivationTime.get() >= 40000
                if (timedShutdown && !staleDeactivation) {
                    Logger.log("Shutdown comes from timer")
                    bleReconnectGenControl.disableAutoReconnect(inverter, true)
                }
            }
            else -> {}
        }
    }

    private fun updateTimestamps(inverter: TelemetryViewModel, timestamps: ActivationState) {
        // Missing telemetry counts as stopped. Each call stamps the current time, so
        // activationTime is the last moment the slot was seen running, not when it started.
        var start =  inverter.telemetryData?.isStarted ?: false
        timestamps.active.set(start)
        if (start) {
            timestamps.activationTime.set(System.currentTimeMillis())
        } else {

            timestamps.deactivationTime.set(System.currentTimeMillis())
        }
    }


     fun sendCommand(gen: InverterSlot) {
        // Whether anything is sent is decided by sendIfEcho in the command gate.
        cmdSender.sendIfEcho(gen)
    }


    fun isAnyConnected() = inverters.isAnyConnected()

    fun reconnectBle() {
        this.bleReconnectGenControl.reconnectOnDemand()
    }


    fun getInverters() = inverters

    /**
     * The first matching branch wins. The parallel flag, isBothHaveFlag or isEitherReadyGroup give
     * BOTH. Otherwise, with both paired, a started secondary gives SECOND and then a started
     * primary gives FIRST. Example: both paired, both started and no flags gives SECOND, because
     * the secondary is tested first.
     */
    fun getActiveSlot() =
        when {


            workModeManager.parallelFlag.get()-> ActiveSlot.BOTH
            this.inverters.isBothHaveFlag -> ActiveSlot.BOTH
            this.inverters.isEitherReadyGroup -> ActiveSlot.BOTH

            this.inverters.secondary.telemetryData != null && this.inverters.isBothPaired &&
                    this.inverters.secondary.telemetryData!!.isStarted-> ActiveSlot.SECOND

            this.inverters.primary.telemetryData != null && this.inverters.isBothPaired &&
                    this.inverters.primary.telemetryData!!.isStarted-> ActiveSlot.FIRST

            // Neither slot reports started, so the secondary's connection decides.
            this.inverters.isBothPaired-> {
                // With both paired but neither started, a connected secondary gives SECOND,
                // otherwise FIRST. An unpaired pair falls through to FIRST.
                if (this.inverters.secondary.isConnected) ActiveSlot.SECOND else ActiveSlot.FIRST
            }

            else -> ActiveSlot.FIRST
        }


    fun onStart() {
        resetWizardFlag()
        registerInverterListeners()
        // Seeding here gives a SIGNAL_LOST before any property change current times to compare.
        updateTimestamps(inverters.primary, primaryTimestamps)
        updateTimestamps(inverters.secondary, secondaryTimestamps)
        updateModel.needsCheck = true

    }

    fun isDeviceSilent() = inverters.eitherNotRunning.get()


    fun detach() {
        this.attached = false
    }
    fun attach(mainActivity: MainActivity) {
        attached = true
        // Refreshed from isBluetoothEnabled on every attach.
        bluetoothOnObs.set(bleHelper.isBluetoothEnabled(mainActivity))
        checkUpdatesIfPermitted(mainActivity)
    }

    fun stopShutdownTimer() {
        // The shutdown controller applies this to all generators, with no slot chosen here.
        shutdownTimerCmdSender.applyToAllGenerators()
    }

    /**
     * This is true only when eitherNotPaired is set and the PRIMARY slot's device spec is an
     * Egi2300DeviceType.
     */
    fun isPowerBankMode() =
        inverters.eitherNotPaired.get() && inverters.getInverter(InverterSlot.PRIMARY).deviceSpec is Egi2300DeviceType
    fun onResume() {
        // The activity calls this, and so does the CONNECTED branch of onInverterStateChanged.
        showAdvertIfNeeded()
    }

    companion object {
        /**
         * This preference key is stored once the advert has been shown. It is public, unlike the
         * wizard key.
         */
        const val ADVERT_SEEN_KEY =
            "advert_seen_https://www.ryobitools.com/products/generators-and-power-solutions/automotive-inverters"
        private const val WIZARD_ALREADY_SHOWN_KEY = "pref_wizard_already_shown"
    }
}
