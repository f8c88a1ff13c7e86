/*
 * Fieldless PendingModeState subtype; PendingModeState sits directly under DashboardState.
 */
package app.dashboard

class QueuedModeState : PendingModeState()
