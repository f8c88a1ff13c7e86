/*
 * Fieldless subtype placed directly under DashboardState, in no sealed subgroup.
 */
package app.dashboard

class ConfigModeState : DashboardState()
