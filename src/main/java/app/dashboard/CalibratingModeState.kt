/*
 * ActiveModeState subtype with no fields, told apart only by type checks.
 */
package app.dashboard

class CalibratingModeState : ActiveModeState()
