/*
 * Fieldless subtype directly under DashboardState, outside the ActiveModeState group.
 */
package app.dashboard

class IdleModeState : DashboardState()
