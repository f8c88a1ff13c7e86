package app.shutdown.timer

import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import app.device.ControlMode
import app.device.PairedDevices
import app.device.TelemetryViewModel
import app.device.controlModeOf
import com.vallerix.gencontrol.R

/**
 * View model for [ShutdownTimerContainerFragment]
 */
class ShutdownTimerModel(private val inverters: PairedDevices) {
    var workMode: WorkMode? = null

    @get:StringRes
    val titleRes: Int get() {
        val controlMode = controlModeOf(inverters.primaryDevice)
        return when {
            // The control-mode title is used only when one unit is paired. With both paired
            // the title is always the generic one.
            !inverters.isBothPaired && controlMode == ControlMode.GEN_CONTROL -> R.string.engine_shutdown_timer
            !inverters.isBothPaired && controlMode == ControlMode.POWER_BANK -> R.string.device_settings_power_shutdown_timer
            else -> R.string.shutdown_timer
        }
    }

    /**
     * Starts enabled; the container sets it per mode before showing a child.
     */
    val switchEnabled = ObservableBoolean(true)

    val icons = TimerIcons(inverters)

    // Both inverters are paired but report different device types
    fun isMismatched() =
        inverters.primarySlot.connectedDevice?.deviceType !=
            inverters.secondarySlot.connectedDevice?.deviceType &&
            inverters.isBothPaired

    fun hasRunningEngine() = inverters.isEitherReadyGroup

    /**
     * True only when an engine is running and the units are not mismatched.
     */
    fun shouldShowTimer(): Boolean {
        return when {
            hasRunningEngine() && !isMismatched() -> true
            else -> false
        }
    }
}
