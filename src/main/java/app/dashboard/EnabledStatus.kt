/*
 * DeviceStatus holding a fixed Boolean, enabled; same shape as ActiveStatus.
 */
package app.dashboard

class EnabledStatus(val enabled: Boolean) : DeviceStatus()
