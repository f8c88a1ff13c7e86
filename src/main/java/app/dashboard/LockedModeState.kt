/*
 * Fieldless subtype that belongs to the sealed ControlModeState group.
 */
package app.dashboard

class LockedModeState : ControlModeState()
