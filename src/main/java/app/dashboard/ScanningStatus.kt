/*
 * DeviceStatus with no payload, told apart from others only by type.
 */
package app.dashboard

class ScanningStatus : DeviceStatus()
