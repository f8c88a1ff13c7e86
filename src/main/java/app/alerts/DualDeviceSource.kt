package app.alerts

import app.device.DeviceBase

/** Read-only access to the devices held in the two slots. */
interface DualDeviceSource {
    /**
     * Non-null; the slot managers here return the slot's device, which is NoDevice when empty.
     */
    val primaryDevice: DeviceBase
    val secondaryDevice: DeviceBase
}
