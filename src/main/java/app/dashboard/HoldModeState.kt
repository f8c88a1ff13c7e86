/*
 * Fieldless ActiveModeState, distinct from HeldModeState, which is a ControlModeState.
 */
package app.dashboard

class HoldModeState : ActiveModeState()
