/*
 * ActiveModeState with an optional Int identifier that defaults to null when omitted.
 */
package app.dashboard

class IdModeState(val identifier: Int? = null) : ActiveModeState()
