/*
 * DeviceStatus subtype with no fields and no constructor arguments.
 */
package app.dashboard

class ResetStatus : DeviceStatus()
