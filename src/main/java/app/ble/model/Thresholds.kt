package app.ble.model

import com.vallerix.gencontrol.R

/**
 * The texts FaultCode shows for each fault, as string resources: A the title, B the message and,
 * for faults the user can reset, C the text of the reset screen. unset stands for no text.
 */
object Thresholds {
    const val unset = 0

    val overloadResetA = R.string.over_loaded
    val overloadResetB = R.string.go_to_reset_screen
    val overloadResetC = R.string.reset_instruction
    val uvpWarningA = R.string.low_battery
    val uvpWarningB = R.string.battery_alert
    val uvpShutdownA = R.string.low_battery
    val uvpShutdownB = R.string.battery_shut_down_info
    val uvpResetA = R.string.low_battery
    val uvpResetB = R.string.go_to_reset_screen
    val uvpResetC = R.string.reset_instruction
    val otpWarningA = R.string.high_temperature
    val otpWarningB = R.string.temp_to_high_msg
    val otpShutdownA = R.string.high_temperature
    val otpShutdownB = R.string.battery_shut_down_info
    val otpResetA = R.string.high_temperature
    val otpResetB = R.string.allow_unit_to_cool_and_reset_single_line
    val otpResetC = R.string.allow_unit_to_cool_and_reset
    val utpWarningA = R.string.low_temperature
    val utpWarningB = R.string.temp_to_low_msg
    val utpShutdownA = R.string.low_temperature
    val utpShutdownB = R.string.battery_shut_down_info
    val utpResetA = R.string.low_temperature
    val utpResetB = R.string.allow_unit_to_warm_and_reset_single_line
    val utpResetC = R.string.reset_instruction
    val systemFaultA = R.string.system_error_reset
    val systemFaultB = R.string.reset_error_instruction
    val acHeatOverloadA = R.string.heat_overload
    val acHeatOverloadB = R.string.allow_unit_to_cool_and_reset_single_line
    val acHeatOverloadC = R.string.allow_unit_to_cool_and_reset
}
