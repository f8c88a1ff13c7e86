/*
 * Fieldless ActiveModeState; it holds no data beyond the type itself.
 */
package app.dashboard

class ReverseModeState : ActiveModeState()
