/*
 * Fieldless direct DashboardState subtype, outside the ActiveModeState and ControlModeState
 * groups.
 */
package app.dashboard

class ConfirmModeState : DashboardState()
