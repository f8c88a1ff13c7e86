/*
 * Timer targets: the first unit, the second unit or both. Each has an engine label and a
 * power-bank label, plus lookups that choose a string from the control mode.
 */
package app.shutdown.timer

import androidx.annotation.StringRes
import app.device.ControlMode
import com.vallerix.gencontrol.R

enum class WorkMode(@StringRes val labelRes: Int, @StringRes val powerLabelRes: Int) {
    FIRST(R.string.engine_shutdown_timer_unit_1, R.string.power_shutdown_timer_unit_1),
    SECOND(R.string.engine_shutdown_timer_unit_2, R.string.power_shutdown_timer_unit_2),
    BOTH(R.string.engine_shutdown_timer, R.string.device_settings_power_shutdown_timer);

    @StringRes
    fun getLabelRes(controlMode: ControlMode?) = when (controlMode) {
        ControlMode.POWER_BANK -> powerLabelRes
        ControlMode.ECHO -> R.string.empty
        else -> labelRes
    }

    @StringRes
    fun getTimerLabelRes(controlMode: ControlMode?, active: Boolean) = when {
        controlMode == ControlMode.POWER_BANK && active -> powerLabelRes
        controlMode == ControlMode.POWER_BANK -> R.string.device_settings_power_shutdown_timer
        controlMode == ControlMode.GEN_CONTROL && active -> labelRes
        controlMode == ControlMode.ECHO && !active -> R.string.shutdown_engine_in
        controlMode == ControlMode.ECHO && active -> labelRes
        else -> R.string.engine_shutdown_timer
    }
}
