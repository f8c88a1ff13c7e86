/*
 * ControlModeState subtype without data, in the sealed ControlModeState group.
 */
package app.dashboard

class ResumingState : ControlModeState()
