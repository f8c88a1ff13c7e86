/*
 * Field-less ActiveModeState that reduce returns when the ADD_SECOND_GEN menu entry is picked.
 */
package app.dashboard

class ShutdownState : ActiveModeState()
