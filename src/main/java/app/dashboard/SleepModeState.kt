/*
 * ActiveModeState with no stored data; its type is its only content.
 */
package app.dashboard

class SleepModeState : ActiveModeState()
