/*
 * Despite its name, a PendingModeState: reduce builds it from ConnectedTypeStatus and the primary
 * slot's pairing flag.
 */
package app.dashboard

import app.device.ControlMode

class UserDeviceTypeFlagAction(private val userDeviceType: ControlMode, val enabled: Boolean) : PendingModeState()
