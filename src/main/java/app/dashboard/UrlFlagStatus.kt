/*
 * DeviceStatus pairing a url String with a Boolean enabled, both fixed.
 */
package app.dashboard

class UrlFlagStatus(val url: String, val enabled: Boolean) : DeviceStatus()
