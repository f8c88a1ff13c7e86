/*
 * Maps each device setting to its integer code from BleConstants, and SettingsItem is an alias for
 * the same enum.
 */
package app.device

import app.ble.model.BleConstants

/**
 * The protocol code for each entry is read from value.
 */
enum class SettingType(val value: Int) {
    AUTO_IDLE(BleConstants.AUTO_IDLE),
    ENGINE_SHUTDOWN_TIMER(BleConstants.ENGINE_SHUTDOWN_TIMER),
    POWER_SHUTDOWN_TIMER(BleConstants.POWER_SHUTDOWN_TIMER),
    ENGINE_OR_POWER_SHUTDOWN_TIMER(BleConstants.ENGINE_OR_POWER_SHUTDOWN_TIMER),
    LCD_BACK_LIGHT(BleConstants.LCD_BACK_LIGHT),
    FORGET_THIS_GENERATOR(BleConstants.FORGET_THIS_GENERATOR),
    TASK_LIGHT(BleConstants.TASK_LIGHT)
}

typealias SettingsItem = SettingType
