/*
 * Fieldless ActiveModeState returned by ModeStateResolver for ConnectionMode.PARALLEL.
 */
package app.dashboard

class ParallelModeState : ActiveModeState()
