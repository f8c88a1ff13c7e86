/*
 * DeviceStatus with no fields; its instances compare by identity only.
 */
package app.dashboard

class StoppedStatus : DeviceStatus()
