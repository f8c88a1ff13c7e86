/*
 * ActiveModeState keeping a DeviceProfile private, so outside code cannot read it.
 */
package app.dashboard

import app.device.DeviceProfile

class DeviceTypeModeState(private val deviceType: DeviceProfile<*>) : ActiveModeState()
