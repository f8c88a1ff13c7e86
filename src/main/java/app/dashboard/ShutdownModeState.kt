/*
 * Fieldless ActiveModeState subtype that takes no constructor parameters.
 */
package app.dashboard

class ShutdownModeState : ActiveModeState()
