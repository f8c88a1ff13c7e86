package app.dashboard

/**
 * Mode states - Active operation modes
 */
sealed class ActiveModeState : DashboardState()
