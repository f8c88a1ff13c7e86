/*
 * ActiveModeState exposing a DeviceProfile; ModeStateResolver builds it for SINGLE mode.
 */
package app.dashboard

import app.device.DeviceProfile

class PreciseDeviceModeState(val preciseDeviceType: DeviceProfile<*>) : ActiveModeState()
