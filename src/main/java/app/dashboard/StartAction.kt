/*
 * Field-less DeviceStatus that reduce maps to ConfigModeState, whatever the current state is.
 */
package app.dashboard

class StartAction : DeviceStatus()
