/*
 * DeviceStatus with no error detail attached; only the type is available.
 */
package app.dashboard

class ErrorStatus : DeviceStatus()
