/*
 * DeviceStatus without payload; only its type tells it apart.
 */
package app.dashboard

class ReadyStatus : DeviceStatus()
