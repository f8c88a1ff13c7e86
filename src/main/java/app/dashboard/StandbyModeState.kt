/*
 * Subtype without fields directly under DashboardState, outside ActiveModeState.
 */
package app.dashboard

class StandbyModeState : DashboardState()
