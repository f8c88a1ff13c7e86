/*
 * ActiveModeState subtype with no fields and no constructor parameters.
 */
package app.dashboard

class WarmupModeState : ActiveModeState()
