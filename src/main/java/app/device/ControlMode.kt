package app.device

import app.device.SettingType.AUTO_IDLE
import app.device.SettingType.ENGINE_SHUTDOWN_TIMER
import app.device.SettingType.FORGET_THIS_GENERATOR
import app.device.SettingType.LCD_BACK_LIGHT
import app.device.SettingType.POWER_SHUTDOWN_TIMER
import app.device.SettingType.TASK_LIGHT

/**
 * The family a device profile belongs to (DeviceTypeKt.toDeviceType), also the user's choice in
 * the wizard: what powers it and which settings its units offer, alone and in parallel.
 */
enum class ControlMode(
    val componentType: ComponentType,
    val settings: Set<SettingType>,
    val parallelSettings: Set<SettingType> = settings,
) {
    POWER_BANK(ComponentType.BATTERY, setOf(POWER_SHUTDOWN_TIMER, LCD_BACK_LIGHT, TASK_LIGHT, FORGET_THIS_GENERATOR)),
    GEN_CONTROL(ComponentType.ENGINE, setOf(AUTO_IDLE, ENGINE_SHUTDOWN_TIMER, LCD_BACK_LIGHT, FORGET_THIS_GENERATOR)),

    // Switching to parallel turns auto idle on for ECHO units (EchoCommandGate), so it is no
    // setting there.
    ECHO(ComponentType.ENGINE, setOf(AUTO_IDLE, ENGINE_SHUTDOWN_TIMER, FORGET_THIS_GENERATOR), setOf(ENGINE_SHUTDOWN_TIMER, FORGET_THIS_GENERATOR)),
    BLACK_MAX(ComponentType.ENGINE, setOf(ENGINE_SHUTDOWN_TIMER, FORGET_THIS_GENERATOR)),
}

typealias UserDeviceType = ControlMode
