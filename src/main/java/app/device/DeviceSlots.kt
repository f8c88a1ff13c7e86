package app.device

import app.alerts.DeviceSlot

/**
 * Which control mode a slot represents: a [NoDevice] placeholder carries its own mode,
 * a connected [BleDevice] takes the mode of its device type.
 */
internal fun DeviceSlot.controlModeOf(): ControlMode = when (val device = this.device) {
    is NoDevice -> device.controlMode
    is BleDevice<*> -> device.deviceType.toDeviceType()
}

/** True when the two slots are not both gen-control and their connected device types differ. */
fun slotsDiffer(firstSlot: TelemetryViewModel, secondSlot: TelemetryViewModel): Boolean = !listOf(firstSlot, secondSlot).all {
    (it.controlModeOf() == ControlMode.GEN_CONTROL)
} && firstSlot.connectedDevice?.deviceType != secondSlot.connectedDevice?.deviceType
