/*
 * Subtype with no fields, directly under DashboardState and in no sealed subgroup.
 */
package app.dashboard

class ParkedModeState : DashboardState()
