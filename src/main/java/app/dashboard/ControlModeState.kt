package app.dashboard

/**
 * Control states - Operation control (Paused, Held, etc.)
 */
sealed class ControlModeState : DashboardState()
