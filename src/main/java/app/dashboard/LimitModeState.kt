/*
 * Subtype directly under DashboardState without fields; not part of ActiveModeState.
 */
package app.dashboard

class LimitModeState : DashboardState()
