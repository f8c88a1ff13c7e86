/*
 * ControlModeState subtype with no fields, sibling of LockedModeState and PausedState.
 */
package app.dashboard

class HeldModeState : ControlModeState()
