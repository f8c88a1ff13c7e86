/*
 * Callbacks a start or shutdown screen receives: countdown updates and the engine-ready signal.
 */
package app.shutdown

interface ShutdownListener {

    fun showCountdown(duration: Int)

    fun onEngineReady()

}
