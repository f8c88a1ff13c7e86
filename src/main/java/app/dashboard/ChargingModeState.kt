/*
 * ActiveModeState subtype holding no data and taking no constructor arguments.
 */
package app.dashboard

class ChargingModeState : ActiveModeState()
