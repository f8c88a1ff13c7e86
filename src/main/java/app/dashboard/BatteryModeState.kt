/*
 * ActiveModeState subtype with no fields, distinguished from siblings only by type.
 */
package app.dashboard

class BatteryModeState : ActiveModeState()
