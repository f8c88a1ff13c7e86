/*
 * Fieldless ActiveModeState that ModeStateResolver returns for ConnectionMode.DOUBLE.
 */
package app.dashboard

class DoubleModeState : ActiveModeState()
