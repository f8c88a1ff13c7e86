package app.device

import app.alerts.DeviceSlot

/**
 * Which control mode a slot represents: a [NoDevice] placeholder carries its own mode,
 * a connected [BleDevice] takes the mode of its device type.
 */
fun controlModeOf(slot: DeviceSlot): ControlMode? = controlModeOf(slot.device)

fun controlModeOf(device: DeviceBase): ControlMode? = when (device) {
    is NoDevice -> device.deviceType
    is BleDevice<*> -> device.deviceType.toDeviceType()
}

/** True when the two slots are not both gen-control and their connected device types differ. */
fun slotsDiffer(firstSlot: TelemetryViewModel, secondSlot: TelemetryViewModel): Boolean = !listOf(firstSlot, secondSlot).all {
    (controlModeOf(it) == ControlMode.GEN_CONTROL)
} && firstSlot.connectedDevice?.deviceType != secondSlot.connectedDevice?.deviceType

val DeviceSlot.deviceControlMode: ControlMode? get() = controlModeOf(this)
