package app.dashboard

/**
 * Mode states - Pending operation modes
 */
sealed class PendingModeState : DashboardState()
