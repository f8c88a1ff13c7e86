/*
 * Derives display values for the shutdown summary from the inverter at the args' slot. It reads
 * the control mode, falling back to a default device type, and the success flag. Capacity comes
 * from the device config's connect timeout, or a default retry count when the spec or config is
 * null.
 */
package app.shutdown

import app.device.ControlMode
import app.device.DeviceProfile
import app.device.PairedDevices
import app.device.RetryPolicy
import app.device.controlModeOf
import app.monitor.DefaultDeviceHolder
import app.monitor.DeviceListenerViewModel

class ShutdownModel(private val inverters: PairedDevices, private val args: ShutdownSummaryArgs) :
    DeviceListenerViewModel<Any>() {
    val type: ControlMode =
        controlModeOf(inverters.getInverter(args.generator)) ?: DefaultDeviceHolder.defaultDeviceType
    private val battery: DeviceProfile<*>? = inverters.getInverter(args.generator).deviceSpec
    val success: Boolean = args.isSuccess
    private val powerBank: Boolean = type === ControlMode.POWER_BANK
    val capacity: Int = battery?.config?.connectTimeoutMs ?: RetryPolicy.defaultRetryCount
}
