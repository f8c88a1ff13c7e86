/*
 * DeviceStatus without fields; it conveys state purely through its class.
 */
package app.dashboard

class DisconnectedStatus : DeviceStatus()
