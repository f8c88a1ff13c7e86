/*
 * DeviceStatus wrapping a single ControlMode value, read-only as type.
 */
package app.dashboard

import app.device.ControlMode

class ConnectedTypeStatus(val type: ControlMode) : DeviceStatus()
