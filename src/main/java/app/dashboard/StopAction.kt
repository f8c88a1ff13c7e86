/*
 * Field-less DeviceStatus that reduce maps to OffModeState, whatever the current state is.
 */
package app.dashboard

class StopAction : DeviceStatus()
