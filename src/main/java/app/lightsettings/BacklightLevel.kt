/*
 * Pairs each task light mode with its label string, the task light command to send and, for HIGH
 * and LOW only, an LCD backlight command. LightType is another name for the same enum.
 */
package app.lightsettings

import app.ble.protocol.ControlCommand
import com.vallerix.gencontrol.R

/**
 * Task light modes, with the matching LCD backlight command where one exists.
 */
enum class BacklightLevel(
    val labelRes: Int,
    val taskLight: ControlCommand,
    val backLight: ControlCommand?,
) {
    HIGH(R.string.high, ControlCommand.TASK_LIGHT_HIGH, ControlCommand.LCD_BACK_LIGHT_HIGH),
    LOW(R.string.low, ControlCommand.TASK_LIGHT_LOW, ControlCommand.LCD_BACK_LIGHT_LOW),
    RED(R.string.red, ControlCommand.TASK_LIGHT_RED, null),
    RED_BLINK(R.string.blink, ControlCommand.TASK_LIGHT_BLINK, null);

    companion object {
        /**
         * Order is LOW then HIGH, which differs from the declaration order.
         */
        fun getLowAndHigh(): List<BacklightLevel> = listOf(LOW, HIGH)
        /**
         * Lists every mode in declaration order: HIGH, LOW, RED, RED_BLINK.
         */
        fun getAllLevels(): List<BacklightLevel> = values().toList()
    }
}

typealias LightType = BacklightLevel
