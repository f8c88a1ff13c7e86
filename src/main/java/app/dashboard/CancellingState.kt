/*
 * Fieldless ControlModeState subtype; ControlModeState itself extends DashboardState.
 */
package app.dashboard

class CancellingState : ControlModeState()
