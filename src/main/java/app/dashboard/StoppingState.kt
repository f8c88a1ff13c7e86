/*
 * Fieldless ControlModeState subtype, sibling of PausedState and ResumingState.
 */
package app.dashboard

class StoppingState : ControlModeState()
