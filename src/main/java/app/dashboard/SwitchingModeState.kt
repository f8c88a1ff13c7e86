/*
 * ActiveModeState with no payload and no constructor arguments.
 */
package app.dashboard

class SwitchingModeState : ActiveModeState()
