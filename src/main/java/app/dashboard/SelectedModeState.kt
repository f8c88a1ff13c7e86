/*
 * ActiveModeState wrapping one WorkMode value, read-only as mode.
 */
package app.dashboard

import app.shutdown.timer.WorkMode

class SelectedModeState(val mode: WorkMode) : ActiveModeState()
