/*
 * Exposes GEN_CONTROL as the fixed default UserDeviceType.
 */
package app.monitor

import app.device.UserDeviceType

object DefaultDeviceHolder {
    val defaultDeviceType = UserDeviceType.GEN_CONTROL
}
