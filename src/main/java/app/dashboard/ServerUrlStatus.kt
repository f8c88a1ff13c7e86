/*
 * DeviceStatus holding one url String, read-only and stored unchanged.
 */
package app.dashboard

class ServerUrlStatus(val url: String) : DeviceStatus()
