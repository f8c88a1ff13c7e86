package app.alerts

import app.ble.generator.InverterSlot
import app.device.DeviceBase
import app.device.DeviceConnection

/**
 * Returns this device as a [DeviceConnection], or null when it is not one.
 */
fun DeviceBase.asPresetDevice(): DeviceConnection<*>? =
    this as? DeviceConnection<*>

/**
 * Slot index of [device] in this [DualDeviceSource]: 0 for the primary
 * device, 1 for the secondary device, null when it is neither.
 */
fun DualDeviceSource.findSlotIndex(device: DeviceBase): Int? = when (device) {
    // Branches are tried in order, so a device held in both roles gets index 0.
    primaryDevice -> 0
    secondaryDevice -> 1
    else -> null
}

/**
 * True if [device] is the primary or the secondary device.
 */
fun DualDeviceSource.containsDevice(device: DeviceBase): Boolean =
    primaryDevice == device || secondaryDevice == device

/**
 * The slot that holds [device], or null when [device] is neither the
 * primary nor the secondary device.
 */
fun <SLOT : DeviceSlot> DualSlotManager<SLOT>.findSlot(device: DeviceBase): SLOT? = when (device) {
    // Branches are tried in order, so a device held in both roles resolves to the primary slot.
    primaryDevice -> primarySlot
    secondaryDevice -> secondarySlot
    else -> null
}

/**
 * The [InverterSlot] for [DeviceSlot.slotIndex]: [InverterSlot.PRIMARY] when
 * the index is its ordinal, [InverterSlot.SECONDARY] otherwise.
 */
fun DeviceSlot.slotType(): InverterSlot = when (slotIndex) {
    // Every other index, including negative or out-of-range values, maps to SECONDARY.
    InverterSlot.PRIMARY.ordinal -> InverterSlot.PRIMARY
    else -> InverterSlot.SECONDARY
}

/**
 * The primary and secondary devices as connections, in that order; an entry
 * is null when the device is not a [DeviceConnection].
 */
fun DualDeviceSource.toDeviceList(): List<DeviceConnection<out BleDataCallback>?> = listOf(
    primaryDevice as? DeviceConnection<out BleDataCallback>,
    secondaryDevice as? DeviceConnection<out BleDataCallback>
)
