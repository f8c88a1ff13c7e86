/*
 * DeviceStatus with no payload; equality falls back to object identity.
 */
package app.dashboard

class ConnectingStatus : DeviceStatus()
