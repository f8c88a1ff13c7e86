/*
 * ActiveModeState with no payload; it is recognised only through its type.
 */
package app.dashboard

class ManualModeState : ActiveModeState()
