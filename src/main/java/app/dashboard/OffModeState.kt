/*
 * Fieldless direct DashboardState subtype that takes no constructor arguments.
 */
package app.dashboard

class OffModeState : DashboardState()
