/*
 * Field-less DashboardState. reduce gives it on SyncStatus when the wizard flag is off and a
 * non-battery device is paired.
 */
package app.dashboard

class ErrorState : DashboardState()
