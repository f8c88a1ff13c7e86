/*
 * DeviceStatus with one read-only Boolean, enabled, fixed when constructed.
 */
package app.dashboard

class ActiveStatus(val enabled: Boolean) : DeviceStatus()
