package app.dashboard

/**
 * Specifies what will be shown in the Dashboard.
 */
sealed class DashboardState
