/*
 * DeviceStatus wrapping one ControlMode, read-only as type and set at construction.
 */
package app.dashboard

import app.device.ControlMode

class ProfileTypeStatus(val type: ControlMode) : DeviceStatus()
