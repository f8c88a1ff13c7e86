package app.addgen

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alerts.asPresetDevice
import app.ble.generator.InverterSlot
import app.device.Egi2300Device
import app.device.PairedDevices
import app.device.controlModeOf
import app.shutdown.timer.ShutdownEngineController
import app.workmode.WorkMode
import app.workmode.WorkModeManager
import com.vallerix.gencontrol.R

class SecondGenViewModel(
    private val workModeManager: WorkModeManager,
    private val cmdSender: EchoCommandGate,
    private val inverters: PairedDevices,
    private val shutdownTimerCmdSender: ShutdownEngineController
) {

    // Observable boolean for single mode selection
    val singleSelected: ObservableBoolean = ObservableBoolean(true)
    val parallelSelected: ObservableBoolean = ObservableBoolean(false)
    private val defaultColor: Int
        get() {
            // Pick the background from the primary generator's model
            val isEgi2300 = inverters.primarySlot.deviceSpec is Egi2300Device
            return if (isEgi2300) R.color.white else R.color.main_app_background
        }
    /**
     * defaultColor is read once, at construction, so later device changes do not reach colorRes
     * unless it is set again.
     */
    val colorRes = ObservableField(defaultColor)

    // Live data notifying changes in boolean state
    private val _booleanState = MutableLiveData<BooleanState>()
    /**
     * The mutable source is exposed here as read-only LiveData.
     */
    val workModeLive: LiveData<BooleanState> get() = _booleanState

    /**
     * Null when the device has no control mode or no level info.
     */
    fun primaryLevel(): Int? {
        return controlModeOf(inverters.primaryDevice)?.levelInfo()?.level()
    }

    fun secondaryLevel(): Int? {
        return controlModeOf(inverters.secondaryDevice)?.levelInfo()?.level()
    }

    fun primaryMaxPower(): Int? {
        val device = inverters.primaryDevice.asPresetDevice()
        return device?.deviceType?.config?.burstSize
    }

    fun primaryMinPower(): Int? {
        val device = inverters.primaryDevice.asPresetDevice()
        return device?.deviceType?.config?.pollIntervalMs
    }

    fun secondaryMaxPower(): Int? {
        return controlModeOf(inverters.secondaryDevice)?.powerInfo()?.maxPower()
    }

    fun sendCommand(gen: InverterSlot) {
        cmdSender.sendIfEcho(gen)
    }

    /**
     * Recomputed from the paired-device state on every read.
     */
    val communicating: Boolean
        get() = inverters.hasUnpairedReadyDevice()

    fun stopShutdownTimer() {
        shutdownTimerCmdSender.applyToAllGenerators()
    }

    /**
     * The UI flag and the persisted work mode change together. Choosing parallel is posted to
     * workModeLive, so the screen goes on with it (the switch warning, or back).
     */
    fun selectParallel() {
        singleSelected.set(false)
        workModeManager.setWorkMode(WorkMode.PARALLEL)
        _booleanState.postValue(BooleanState())
    }

    fun selectSingle() {
        singleSelected.set(true)
        workModeManager.setWorkMode(WorkMode.SINGLE)
    }

    /**
     * Offered only while single is not selected, a device is unpaired, and the primary slot holds
     * an Egi2300Device.
     */
    fun canShowSingle(): Boolean {
        return !singleSelected.get() &&
                inverters.eitherNotPaired.get() &&
                inverters.deviceFor(InverterSlot.PRIMARY).deviceSpec is Egi2300Device
    }

    /**
     * Requires single not to be selected and at least one device not running.
     */
    fun canShowParallel(): Boolean {
        return !singleSelected.get() && inverters.eitherNotRunning.get()
    }

    val connectionState: ConnectionState
            get() = ConnectionState.CONNECTED

    // What the screen binds: the two units' images, the two mode pictures and its title.
    val firstIconRes: Int get() = controlModeOf(inverters.primaryDevice)?.profile?.iconRes ?: R.drawable.ic_pump
    val secondIconRes: Int get() = controlModeOf(inverters.secondaryDevice)?.profile?.iconRes ?: R.drawable.ic_pump
    val singleIconRes: Int = R.drawable.single_mode_image
    val parallelIconRes: Int = R.drawable.parallel_mode_image
    val titleRes: Int = R.string.drawer_add_second_gen

    // The screen opens once the second unit has paired, so nothing here scans.
    val scanEnabled = ObservableBoolean()

}
