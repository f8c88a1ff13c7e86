/*
 * Empty-slot placeholder that BleConnectionManager puts into slots it unpairs or clears.
 */
package app.device

class NoDevice(
    val deviceType: ControlMode? = null,
) : DeviceBase()
