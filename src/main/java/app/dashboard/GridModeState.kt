/*
 * Fieldless ActiveModeState subtype; it holds no data beyond the class itself.
 */
package app.dashboard

class GridModeState : ActiveModeState()
