package app.dashboard

import app.device.ControlMode

/**
 * @param userDeviceType the selected device type.
 */
class UserDeviceTypeState(private val userDeviceType: ControlMode) : ControlModeState()
