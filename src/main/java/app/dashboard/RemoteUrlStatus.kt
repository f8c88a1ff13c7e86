/*
 * DeviceStatus holding one url String, stored exactly as passed in.
 */
package app.dashboard

class RemoteUrlStatus(val url: String) : DeviceStatus()
