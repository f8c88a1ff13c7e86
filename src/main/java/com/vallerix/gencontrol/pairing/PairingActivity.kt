/*
 * Drives a Bluetooth LE pairing wizard through four UI steps (PREPARE, SCANNING, SUCCESS, FAILED),
 * with applyPairingState as the only place the step changes. The pair button runs a chain: BLE
 * feature check, notification and location permissions, Bluetooth and location checks, and then a
 * scan. The scan starts at once, or waits in pendingScan until onResume. During a scan, a
 * connection-state callback, a timeout thread and an Rx countdown can move the UI to FAILED, and
 * an IdHolder event on the Otto bus moves it to SUCCESS. Navigation goes through
 * DashboardViewModel.reduce, and the observed state starts screens or dialogs.
 */
package com.vallerix.gencontrol.pairing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlin.concurrent.thread
import app.ble.model.ConnectionState
import app.ble.model.CounterHolder
import app.ble.model.IdHolder
import com.polidea.rxandroidble2.NotificationSetupMode
import app.ble.generator.InverterSlot
import app.binding.createEntityCallback
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import app.dashboard.ActiveModeState
import app.dashboard.BusyStatus
import app.dashboard.ConfigModeState
import app.dashboard.ControlModeState
import app.dashboard.DashboardViewModel
import app.dashboard.EmptyStatus
import app.dashboard.IdleModeState
import app.dashboard.LimitModeState
import app.dashboard.RefreshAction as NextAction
import app.dashboard.OffModeState
import app.dashboard.PairingStatus
import app.dashboard.ProfileTypeStatus
import app.dashboard.ProtectedPendingModeState
import app.dashboard.QueuedModeState
import app.dashboard.ReloadAction
import app.dashboard.StandbyModeState
import app.dashboard.StartAction
import app.dashboard.StopAction
import app.dashboard.UnknownStatus
import app.dashboard.UserDeviceTypeFlagAction
import app.device.BleConnectionManager
import app.device.ControlMode
import app.device.DeviceConnector
import app.device.DeviceEnvironment
import app.device.NoDevice
import app.device.PairedDevices
import app.device.ReconnectListener
import app.device.TelemetryViewModel
import app.binding2.ViewBindingAdapter
import app.log.Logger
import app.permission.requestBleAndLocation
import app.permission.requestPermission
import app.permission.showToastRes
import app.ui.PermissionType
import app.ui.SettingsAwareActivity
import app.ui.restartMainActivity
import app.binding2.setContentViewBinding
import app.widgets.DebugViewModel
import app.widgets.DeviceViewModel
import com.velvaza.secretsauce.utils.ViewUtils
import com.vallerix.gencontrol.BuildConfig
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import app.databinding.WizardStepBinding as ActivityPairingBinding
import com.vallerix.gencontrol.secondgenerator.AddSecondGeneratorActivity
import com.vallerix.gencontrol.welcome.WelcomeActivity
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

/**
 * The bus subscription and the bluetoothOn callback last from onStart to onStop. The scan callback
 * and timers are torn down in onPause and when leaving SCANNING. useSecondary picks which
 * telemetry slot every step uses.
 */
class PairingActivity : SettingsAwareActivity() {

    @Inject lateinit var inverters: PairedDevices
    @Inject lateinit var bleScan: ReconnectListener
    @Inject lateinit var bleHelper: DeviceConnector
    @Inject lateinit var bleManager: BleConnectionManager
    @Inject lateinit var debugMACSelectorVM: DebugViewModel
    @Inject lateinit var welcomeActivityVM: DeviceViewModel
    @Inject lateinit var navigationReductor: DashboardViewModel
    @Inject lateinit var sharedPrefs: SharedPreferences
    @Inject lateinit var bus: Bus
    /**
     * Lazily filled by findViewCached. An id that findViewById cannot resolve is not stored, so
     * each later lookup for it searches the layout again.
     */
    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        // Replaces the calling activity. The slot flag goes under START_STATE_ARG, the transition
        // animation is disabled, and the caller is finished, so back does not return to it.
        fun startPairing(intentOwner: Activity, useSecondary: Boolean) {
            val starterIntent = Intent(intentOwner, PairingActivity::class.java)
            starterIntent.putExtras(Bundle().apply { putBoolean("START_STATE_ARG", useSecondary) })
            intentOwner.startActivity(starterIntent)
            intentOwner.overridePendingTransition(0, 0)
            intentOwner.finish()
        }
    }

    /**
     * Used both as the timeout thread's sleep and as the countdown's start value. For example,
     * 30_000 makes the timer show 30 seconds.
     */
    var scanTimeoutMillis = 30_000L

    @Inject @field:Named("bluetoothOn") lateinit var bluetoothOn: ObservableBoolean

    /**
     * Written only inside applyPairingState; other classes can read it but not change it.
     */
    var state = PairingState.PREPARE
        private set
    private var useSecondary = false
    /**
     * Set to true in startScan and not cleared afterwards. After that, onResume resyncs the UI
     * from the connection state, and onBtListener may arm the signal-lost timer.
     */
    var scanStarted = false
        private set
    /**
     * False from onPause until the end of onResume. While it is false, startScanning stores the
     * request in pendingScan instead of scanning.
     */
    private var activityResumed = false
    private var pendingScan: ControlMode? = null
    /**
     * Holds the 17-second signal-lost timer from onBtListener. It is interrupted on
     * CONNECTING/CONNECTED, by the timeout thread, and when leaving SCANNING for FAILED or
     * PREPARE.
     */
    var scanThread: Thread? = null
    /**
     * The overall scan timeout started by startScan. It is interrupted on pause and when leaving
     * SCANNING.
     */
    private var timeoutThread: Thread? = null
    /**
     * Any emission ends the running countdown through takeUntil; the emitted value itself is
     * ignored.
     */
    private val stateSubject = PublishSubject.create<NotificationSetupMode>()

    /**
     * Every scan, listener and cleanup step reads the slot through this getter, so useSecondary
     * must be set (readStartArgs) before scanning.
     */
    private val activeConnection get() = if (useSecondary) inverters.secondaryTelemetry else inverters.primaryTelemetry

    /**
     * Built from onBtListener. It is attached to the connection's stateObservable in startScan and
     * detached in onPause and on leaving SCANNING.
     */
    private val bluetoothListener = createEntityCallback(::onBtListener)
    /**
     * Reacts only when bluetoothOn turns false, reducing PairingStatus. A change to true, or a
     * sender of another type, is ignored.
     */
    private val bluetoothOnListener: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (sender is ObservableBoolean && !sender.get()) {
                navigationReductor.reduce(PairingStatus())
            }
        }
    }

    /**
     * Always a one-element list passed to bleScan.onResult. In secondary mode it holds the primary
     * device's MAC (or an empty string when none is connected); in primary mode it holds an empty
     * string.
     */
    private val macAddresses: List<String>
        get() = listOf(if (useSecondary) inverters.primaryTelemetry.connectedDevice?.macAddress ?: "" else "")

    /**
     * Each step carries its icon, button visibility, button text and animation. An animationRes of
     * -1 means no animation, and applyPairingState uses that to stop the countdown; only SCANNING
     * has one.
     */
    enum class PairingState (
                            @StringRes private val titleRes: Int,
                            @DrawableRes val iconRes: Int,
                            var buttonVisible: Boolean,
                            @StringRes val buttonTextRes: Int,
                            var animationRes: Int) {
        PREPARE(R.string.empty_string, 0, true, R.string.pair_to_gen_control, -1),
        SCANNING(R.string.scanning_inprogress, R.drawable.ic_scanning_progress, false, R.string.empty_string, R.anim.spin_anim),
        SUCCESS(R.string.pairing_successful, R.drawable.ic_pairing_successful, true, R.string.next, -1),
        FAILED(R.string.scanning_failed, R.drawable.scanning_failed, true, R.string.scanning_failed_btn, -1)
    }

    /**
     * Ignored once SUCCESS is shown. In secondary mode a PRIMARY-slot id is ignored. A PRIMARY id
     * resets the wizard preference before showing SUCCESS. A SECONDARY id shows SUCCESS and then
     * reduces StopAction, also in primary mode. Any other value is ignored.
     */
    @Subscribe fun onConnectionEstablished(event: IdHolder) {
        if (state == PairingState.SUCCESS) return
        if (useSecondary && event.value == InverterSlot.PRIMARY.ordinal) return
        if (event.value == InverterSlot.PRIMARY.ordinal) {
            clearWizardShown()
            applyPairingState(PairingState.SUCCESS)
        }
        else if (event.value == InverterSlot.SECONDARY.ordinal) {
            applyPairingState(PairingState.SUCCESS)
            navigationReductor.reduce(StopAction())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the binding calls below, which read welcomeActivityVM.
        GenControlApp.holder.initComponent().inject(this)
        val binding = setContentViewBinding<ActivityPairingBinding>(R.layout.activity_pairing)
        binding.setViewModel(welcomeActivityVM.userDeviceType)
        // Passes a one-time snapshot of connected; later changes are not forwarded by this line.
        binding.setIsBusy(welcomeActivityVM.connected.get())

        setupToolbar(R.id.toolbar, R.id.toolbar_title_tv)
        readStartArgs()
        setupViews()

        Logger.verbose("navigationReductor observe")

        // Each navigation state maps to one action here. The subtypes that are not listed, and
        // UserDeviceTypeFlagAction, do nothing.
        navigationReductor.state.observe(this) {
            when (it) {
                is ControlModeState -> {
                    finish()
                    startActivity(Intent(this, WelcomeActivity::class.java))
                }
                is UserDeviceTypeFlagAction -> {
                }
                is OffModeState -> {
                    // Detaching first keeps later state emissions from launching the
                    // second-generator screen again.
                    navigationReductor.state.removeObservers(this)
                    AddSecondGeneratorActivity.Launcher.start(this)
                }
                is QueuedModeState -> {
                    Logger.verbose("ble disconnected")
                    // Called mid-scan, this moves SCANNING to FAILED, so applyPairingState also
                    // runs its scan cleanup.
                    bleScan.stop()
                    applyPairingState(PairingState.FAILED)
                }
                is ConfigModeState -> {
                    requestBluetoothEnable()
                }
                is LimitModeState -> {
                    requestLocationSettings()
                }
                is ProtectedPendingModeState -> {
                    openAppSettings()
                }
                is ActiveModeState -> {
                    // As for OffModeState: a later state (e.g. the update screen's) must not start a second main screen
                    // while this one, finishing, is still started.
                    navigationReductor.state.removeObservers(this)
                    restartMainActivity()
                }
                is IdleModeState -> {
                    // Confirming the dialog feeds ReloadAction back into the same state machine.
                    showGpsDialog {
                        navigationReductor.reduce(ReloadAction())
                    }
                }
                is StandbyModeState -> {
                    // Confirming the dialog feeds StartAction back into the same state machine.
                    showBluetoothDialog {
                        navigationReductor.reduce(StartAction())
                    }
                }
                else -> {}
            }
        }
    }

    private fun readStartArgs() {
        // Without the extra, useSecondary keeps its default of false, so the primary slot is used.
        if (intent != null && intent.hasExtra("START_STATE_ARG")) useSecondary = intent.getBooleanExtra("START_STATE_ARG", false)
    }

    /**
     * Shows SCANNING either way. A deferred scan is started later by onResume with the control
     * mode captured here.
     */
    private fun startScanning() {
        val dev = activeConnection
        if (activityResumed) startScan(welcomeActivityVM.userDeviceType, dev) else pendingScan = welcomeActivityVM.userDeviceType
        applyPairingState(PairingState.SCANNING)
    }

    private fun clearWizardShown() {
        // Resets the flag asynchronously through apply(); the UI does not wait for the write.
        sharedPrefs.edit().putBoolean("pref_wizard_already_shown", false).apply()
    }

    private fun setupViews() {
        (findViewCached<AppCompatTextView>(R.id.pairBtn)).apply {
            setText(R.string.pair_to_gen_control)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_bluetooth_black_24dp, 0, 0, 0)
        }
        (findViewCached<AppCompatTextView>(R.id.skipParingBtn)).run {
            visibility = View.VISIBLE
            setOnClickListener { showSkipDialog() }
        }

        updateEmptyState(getString(R.string.pairing_activity_title))
        applyPairingState(PairingState.PREPARE)
        // The nextStepBtn handler steps through a captured copy of the ordinal, not the real
        // state. From PREPARE, clicks show SCANNING, then SUCCESS, then FAILED, and after that
        // nothing. Stepping this way only changes the UI and starts no scan.
        var ordinal = state.ordinal
        (findViewCached<Button>(R.id.nextStepBtn)).setOnClickListener {
            if (ordinal < PairingState.values().size - 1) applyPairingState(PairingState.values()[++ordinal])
        }
    }

    private fun applyPairingState(newState: PairingState) {
        Logger.warn("Change UI pairing state: $newState")
        Logger.verbose("Previous Pairing State: $state, new state: $newState, activityResumed: $activityResumed")

        // Leaving SCANNING for FAILED or PREPARE cancels the signal-lost timer and the scan watchdog, detaches the
        // connection listener and clears the half-finished pairing. A move to SUCCESS skips this
        // cleanup, and onBtListener then ignores further events because the state is no longer
        // SCANNING.
        if (state == PairingState.SCANNING &&
                (newState == PairingState.FAILED || newState == PairingState.PREPARE)) {

            val connection = activeConnection
            scanThread?.interrupt()
            timeoutThread?.interrupt()
            connection.stateObservable.removeOnPropertyChangedCallback(bluetoothListener)
            bleManager.clearFailedPairing(connection)
        }

        state = newState
        val isPrepareState = state == PairingState.PREPARE
        // PREPARE already has buttonVisible true, so the button row follows the enum flag.
        // INVISIBLE keeps the row's layout space.
        setViewVisible(findViewCached<LinearLayout>(R.id.buttonsContainer), isPrepareState || state.buttonVisible)
        setViewVisible(findViewCached<AppCompatTextView>(R.id.skipParingBtn), isPrepareState)
        ViewUtils.showView(findViewCached<LinearLayout>(R.id.progressContainer), !isPrepareState)
        ViewUtils.showView(findViewCached<LinearLayout>(R.id.prepareContainer), isPrepareState)
        ViewBindingAdapter.setImageRes(findViewCached<ImageView>(R.id.progressIcoIv), newState.iconRes)
        // Non-noBleDev flavors spin the icon only for SCANNING. Every other state takes the else
        // branch, which also ends the countdown.
        if (newState.animationRes != -1) {
            if (BuildConfig.FLAVOR != "noBleDev") {
                findViewCached<ImageView>(R.id.progressIcoIv).startAnimation(
                        AnimationUtils.loadAnimation(this, newState.animationRes))
            }
        } else {
            // stops the running countdown
            stateSubject.onNext(NotificationSetupMode.DEFAULT)
            findViewCached<AppCompatTextView>(R.id.timerTv).setText("")
            findViewCached<ImageView>(R.id.progressIcoIv).clearAnimation()
        }
        // The text comes from the user's device type labels; PREPARE and FAILED both use the
        // default text.
        findViewCached<AppCompatTextView>(R.id.pairingDescriptionTv).setText(when (state) {
            PairingState.SUCCESS -> welcomeActivityVM.userDeviceType.labels.successTextRes
            PairingState.SCANNING -> welcomeActivityVM.userDeviceType.labels.scanningTextRes
            else -> welcomeActivityVM.userDeviceType.labels.defaultTextRes
        })

        // The pair button is reconfigured only for steps with a visible button. Its listener
        // captures newState, so entering SUCCESS, PREPARE or FAILED replaces the previous click
        // action.
        if (state.buttonVisible) {
            findViewCached<AppCompatTextView>(R.id.pairBtn).run {
                setCompoundDrawables(null, null, null, null)
                setText(state.buttonTextRes)
                setOnClickListener {
                    when (newState) {
                        PairingState.SUCCESS -> navigationReductor.reduce(NextAction())
                        PairingState.PREPARE -> checkBleAndRequestPermissions()
                        // Going from FAILED back to PREPARE lets the user restart the permission
                        // and scan chain.
                        PairingState.FAILED -> applyPairingState(PairingState.PREPARE)
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Events are ignored unless SCANNING is shown. CONNECTING or CONNECTED cancels a pending
     * signal-lost timer. SIGNAL_LOST or NO_MAC_KNOWN after a scan has started arms a 17-second
     * timer that shows FAILED on the UI thread. Being interrupted in the meantime ends it quietly.
     */
    private fun onBtListener(state: ConnectionState) {
        if (this.state != PairingState.SCANNING) return
        if (state == ConnectionState.CONNECTING || state == ConnectionState.CONNECTED)
            scanThread?.interrupt()
        // The new thread is stored in scanThread so a later connect, the timeout thread or a step
        // change can interrupt it.
        if (scanStarted && (state == ConnectionState.SIGNAL_LOST || state == ConnectionState.NO_MAC_KNOWN)) thread {
                try {
                    Thread.sleep(17000L)
                    runOnUiThread {
                        Logger.verbose("scanningObsListener sets UI to FAILED")
                        applyPairingState(PairingState.FAILED)
                    }
                } catch (ignore: InterruptedException) {
                }
            }.also { scanThread = it }
    }

    private fun setViewVisible(view: View, visible: Boolean) {
        // INVISIBLE rather than GONE, so the surrounding layout does not shift between steps.
        view.visibility = when {
            visible -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }

    private fun showSkipDialog() {
        // Skip reduces UnknownStatus; cancel only dismisses the dialog.
        androidx.appcompat.app.AlertDialog.Builder(this, R.style.DialogStyle)
                .setTitle(R.string.skip_pairing_dialog_title)
                .setMessage(R.string.skip_pairing_dialog_msg)
                .setPositiveButton(R.string.skip_pairing_dialog_skip) { _, _ ->
                        navigationReductor.reduce(UnknownStatus())
                }
                .setNegativeButton(R.string.skip_pairing_dialog_cancel, null)
                .show()
    }

    /**
     * The Disposable is not kept, so the stream stops only when stateSubject emits. This happens
     * on pause and on any step without an animation.
     */
    @SuppressLint("CheckResult")
    private fun startCountdown() {
        // With the default 30_000 ms the text starts at 30. Tick 0 shows 29 (30-1-0), tick 29
        // shows 0, and max keeps later ticks at 0.
        val durationInSeconds = scanTimeoutMillis / 1000
        findViewCached<AppCompatTextView>(R.id.timerTv).setText(getString(R.string.searching_time_left, durationInSeconds))
        io.reactivex.Observable.interval(1, TimeUnit.SECONDS, Schedulers.computation())
            .map { Math.max(0L, durationInSeconds - 1 - it.toInt()) }
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(stateSubject)
            .subscribe { findViewCached<AppCompatTextView>(R.id.timerTv).setText(getString(R.string.searching_time_left, it)) }
    }

    /**
     * The listener is attached before the scan request so no connection change is missed. The
     * countdown starts with scanStarted set, and bleScan receives the control mode, the
     * debug-selected MACs and macAddresses.
     */
    private fun startScan(controlMode: ControlMode, connection: TelemetryViewModel) {
        connection.stateObservable.addOnPropertyChangedCallback(bluetoothListener)
        // After scanTimeoutMillis it acts only if still SCANNING. It cancels the signal-lost
        // timer, sets NoDevice on the connection and shows FAILED on the UI thread. An interrupt
        // during the sleep ends it without effect.
        timeoutThread = thread {
            try {
                Thread.sleep(scanTimeoutMillis)
                if (state != PairingState.SCANNING) return@thread
                scanThread?.interrupt()
                connection.setDevice(NoDevice())
                runOnUiThread {
                    Logger.verbose("Scan in progress sets UI to FAILED")
                    applyPairingState(PairingState.FAILED)
                }
            } catch (ignore: InterruptedException) {
                }
        }
        scanStarted = true
        startCountdown()
        bleScan.onResult(controlMode, debugMACSelectorVM.getSelectedMacs(), macAddresses)
    }

    private fun checkBleAndRequestPermissions() {
        // Without Bluetooth LE on the phone the flow stops here with a toast.
        if (!bleHelper.hasBleFeature(this)) {
            showToastRes(R.string.add_device_no_ble)
            return
        }
        // Both the granted and the denied callback continue to the location step, so the scan
        // chain goes on even when notifications are refused.
        requestPermission(PermissionType.NOTIFICATIONS, {
            requestLocationPermission()
        }, {
            requestLocationPermission()
        })
    }

    /**
     * Runs its checks inside the requestBleAndLocation callback. It reduces EmptyStatus when the
     * adapter is off, or BusyStatus when location is off, instead of scanning.
     */
    private fun requestLocationPermission() {
        requestBleAndLocation {
            with(bleHelper) {
                when {
                    // The Bluetooth adapter is checked before location services. Location is
                    // checked only on Android versions DeviceEnvironment reports as supported.
                    !isBluetoothEnabled(this@PairingActivity) -> navigationReductor.reduce(EmptyStatus())
                    DeviceEnvironment.isAndroidVersionSupported() && !isLocationEnabled(this@PairingActivity) -> navigationReductor.reduce(BusyStatus())
                    else -> startScanning()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewCached(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) viewCache[id] = view
        }
        // The cast is unchecked: the caller's T must match the view type in the layout.
        return view as T
    }

    /**
     * Restarts the whole check chain after the user comes back from system settings.
     */
    override fun onSettingsReturned() {
        super.onSettingsReturned()
        checkBleAndRequestPermissions()
    }

    /**
     * super is not called, so back never finishes the activity here. SUCCESS ignores it. PREPARE
     * reduces ProfileTypeStatus with the current device type. SCANNING and FAILED stop the scan
     * and return to PREPARE; from SCANNING this also runs the cleanup in applyPairingState.
     */
    override fun onBackPressed() {
        when (state) {
            PairingState.SUCCESS -> {
            }
            PairingState.PREPARE -> {
                navigationReductor.reduce(ProfileTypeStatus(welcomeActivityVM.userDeviceType))
            }
            else -> {
                bleScan.stop()
                applyPairingState(PairingState.PREPARE)
            }
        }
    }

    /**
     * This clears listener, timeout and countdown but leaves state unchanged. onResume then reads
     * the connection state to decide which step to show.
     */
    override fun onPause() {
        activityResumed = false
        activeConnection.stateObservable.removeOnPropertyChangedCallback(bluetoothListener)
        timeoutThread?.interrupt()
        stateSubject.onNext(NotificationSetupMode.DEFAULT)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A scan deferred by startScanning runs now, with the control mode captured at request
        // time.
        val scan = pendingScan
        if (scan != null) {
            pendingScan = null
            startScan(scan, activeConnection)
        } else if (scanStarted) {
                // Otherwise, once a scan has started, the UI follows the live connection. For
                // example, SIGNAL_LOST shows FAILED and CONNECTED shows SUCCESS; other states keep
                // the current step.
                when (activeConnection.state) {
                    ConnectionState.NO_MAC_KNOWN,
                    ConnectionState.SIGNAL_LOST -> applyPairingState(PairingState.FAILED)
                    ConnectionState.CONNECTING -> applyPairingState(PairingState.SCANNING)
                    ConnectionState.CONNECTED -> applyPairingState(PairingState.SUCCESS)
                    else -> { // We don't care for the other states
                    }
                }
            }

        // Set last, so startScanning calls made before this point still defer to pendingScan.
        activityResumed = true
    }

    @Subscribe
    fun onShowToast(event: CounterHolder) {
        // The event value is used directly as a string resource id.
        showToastRes(event.value, true)
    }

    override fun onStart() {
        super.onStart()
        bus.register(this)
        Logger.verbose ("bus registered")
        // The callback is added before set(), so if Bluetooth is found off while the field was
        // true, the change reaches the listener and reduces PairingStatus. ObservableBoolean
        // notifies only when its value actually changes.
        bluetoothOn.addOnPropertyChangedCallback(bluetoothOnListener)
        bluetoothOn.set(bleHelper.isBluetoothEnabled(this))
    }

    override fun onStop() {
        // This reverses onStart, so no bus events or bluetoothOn changes reach the activity while
        // it is stopped.
        bluetoothOn.removeOnPropertyChangedCallback(bluetoothOnListener)
        Logger.verbose ("bus unregistered")
        bus.unregister(this)
        super.onStop()
    }
}
