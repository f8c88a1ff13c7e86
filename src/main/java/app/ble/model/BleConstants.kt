package app.ble.model

import com.vallerix.gencontrol.R

/**
 * String resources: the labels of the settings list (SettingType) and the messages for the scan
 * failures BleScanner reports by reason code.
 */
object BleConstants {
    val AUTO_IDLE = R.string.auto_idle
    val ENGINE_SHUTDOWN_TIMER = R.string.engine_shutdown_timer
    val POWER_SHUTDOWN_TIMER = R.string.device_settings_power_shutdown_timer
    val ENGINE_OR_POWER_SHUTDOWN_TIMER = R.string.shutdown_timer
    val LCD_BACK_LIGHT = R.string.drawer_lcd_back_light
    val FORGET_THIS_GENERATOR = R.string.unpair_generator_title
    val TASK_LIGHT = R.string.task_light

    /** Bluetooth could not start scanning. */
    val ERROR_CODE_0 = R.string.scanning_failed
    /** Bluetooth is off (also used for a missing location permission). */
    val ERROR_CODE_1 = R.string.bluetooth_dialog_msg
    /** The device has no Bluetooth. */
    val ERROR_CODE_2 = R.string.add_device_no_ble
    /** Location services are off. */
    val ERROR_CODE_4 = R.string.gps_dialog_msg
}
