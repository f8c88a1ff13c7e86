/*
 * Subtype directly under DashboardState holding a url String, unlike RemoteUrlModeState.
 */
package app.dashboard

class UrlModeState(val url: String) : DashboardState()
