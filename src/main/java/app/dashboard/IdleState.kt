/*
 * Field-less ActiveModeState, so all instances carry the same information.
 */
package app.dashboard

class IdleState : ActiveModeState()
