/*
 * Runs connection retries for a BLE device. Subclasses supply the connection check, the connect
 * step and the cancel hook. startRetry makes one immediate attempt. startCallDelayed runs at most
 * one background attempt per device at a time, after a delay, through retryIfNeeded. Every attempt
 * passes tryConnect first, and any failed check cancels the retry for good.
 */
package app.device

import app.log.Logger
import kotlin.concurrent.thread

sealed class ConnectionRetry(val connectionInfo: ReconnectSettings) {
    /**
     * Set only by startRetry, and cleared again only when that first tryConnect fails, so
     * shouldRetry stays false until startRetry runs.
     */
    private var running = false
    /**
     * Nothing resets this to false, so once cancel runs, shouldRetry and tryConnect stay false for
     * this instance.
     */
    private var canceled = false

    init {
        Logger.info("timestamp: ${connectionInfo.timeoutTimestamp} currentTime: ${timeProvider()}")
    }

    fun cancel() {
        canceled = true
    }

    fun shouldRetry(): Boolean {
        return running && !canceled && isTimeValid()
    }

    private fun logRetry(
        device: BleDevice<*>,
        message: String
    ) {
        Logger.log("$message, type: ${device.deviceType.simpleName()}, mac: ${device.macAddress}")
    }

    private fun retryIfNeeded(device: BleDevice<*>) {
        // Locks on this retry so that delayed threads for different devices sharing it check and
        // connect one at a time.
        synchronized(this) {

            logRetry(device, "Retry will check state before proceeding")
            if (tryConnect()) {

                logRetry(device, "Retry, Attempting to reconnect by ${connectionInfo.strategy}")
                // RESUME_SCAN clears the device's current connection before reconnecting. Other
                // strategies reconnect over it.
                if (connectionInfo.strategy == ReconnectStrategy.RESUME_SCAN) {
                    device.clearConnection()
                    device.connect(this)
                } else {
                    device.connect(this)
                }
            }
        }
    }

    //startScanEvent selects the shorter retry delay
    fun startCallDelayed(
        invDevice: BleDevice<*>,
        startScanEvent: Boolean = true
    ) {

        //Only run if not queued already
        if (!invDevice.delayedReconnect.getAndSet(true)) {
            logRetry(invDevice, "Retry queued")
            // The thread is handed to the device, and an InterruptedException during the sleep
            // skips the attempt quietly.
            invDevice.setConnectionThread(thread {
                try {
                    // Shorter delay for scan-start events: 400 ms against 1000 ms.
                    val delay = if (startScanEvent) 400L else 1000L
                    Thread.sleep(delay)
                    retryIfNeeded(invDevice)
                } catch (ex: InterruptedException) {
                } finally {
                    // In finally so an interrupted or failed attempt still frees the slot for the
                    // next startCallDelayed call.
                    invDevice.delayedReconnect.set(false)
                    invDevice.updateState()
                }
            })
        } else {
            logRetry(invDevice, "Retry didn't queue - ThreadAlready running: ${invDevice.delayedReconnect}")
        }
    }

    fun startRetry() {
        running = true
        if (tryConnect()) {
            connect()
        } else {
            running = false
        }
    }

    private fun isTimeValid(): Boolean {
        return connectionInfo.isTimedOut()
    }

    fun tryConnect(): Boolean {
        val alreadyConnected = isConnected()
        // Example: not connected, not canceled and isTimedOut() true gives true. Any one of these
        // failing gives false.
        val willProceed = !alreadyConnected && !canceled && isTimeValid()
        Logger.log("connection attempt: ${connectionInfo.strategy.name} will proceed: $willProceed, running: $running, alreadyConnected: $alreadyConnected, canceled: $canceled, timeValid: ${isTimeValid()}")
        if (!willProceed) {
            // Each failing call cancels and calls onRetryCancelled, so the hook can run more than
            // once.
            cancel()
            onRetryCancelled()
        }
        return willProceed
    }

    protected abstract fun isConnected(): Boolean

    protected abstract fun connect()

    protected abstract fun onRetryCancelled()
}

typealias OutletChecker = ConnectionRetry
