/*
 * ActiveModeState with no constructor parameters and no stored state.
 */
package app.dashboard

class IslandModeState : ActiveModeState()
