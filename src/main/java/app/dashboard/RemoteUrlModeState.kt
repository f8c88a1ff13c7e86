/*
 * ActiveModeState storing a url String exactly as passed, without validation.
 */
package app.dashboard

class RemoteUrlModeState(val url: String) : ActiveModeState()
