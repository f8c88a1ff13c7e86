/*
 * DeviceStatus with no timing data; only its type is carried.
 */
package app.dashboard

class TimeoutStatus : DeviceStatus()
