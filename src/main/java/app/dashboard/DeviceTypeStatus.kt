/*
 * DeviceStatus carrying one ControlMode as type; same shape as ConnectedTypeStatus.
 */
package app.dashboard

import app.device.ControlMode

class DeviceTypeStatus(val type: ControlMode) : DeviceStatus()
