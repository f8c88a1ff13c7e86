/*
 * DeviceStatus with no data; two distinct instances never compare equal.
 */
package app.dashboard

class OfflineStatus : DeviceStatus()
