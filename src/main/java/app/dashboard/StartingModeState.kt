/*
 * Fieldless subtype that directly extends DashboardState, not a sealed subgroup.
 */
package app.dashboard

class StartingModeState : DashboardState()
