/*
 * Fieldless subtype within the sealed ControlModeState group of control states.
 */
package app.dashboard

class PausedState : ControlModeState()
