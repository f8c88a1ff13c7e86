/*
 * Holds retry and timing numbers for a profile. Any field that is not passed takes its value from
 * DeviceConstants.
 */
package app.device

import app.ble.model.DeviceConstants

class RetryPolicy(
    private val retryCount: Int = DeviceConstants.UNSET,
    val pollIntervalMs: Int = DeviceConstants.UNSET,
    val burstSize: Int = DeviceConstants.UNSET,
    val connectTimeoutMs: Int = DeviceConstants.DEFAULT_RETRY_COUNT,
    val scanTimeoutMs: Int = DeviceConstants.DEFAULT_BURST_SIZE,
    val retryDelayMs: Int = DeviceConstants.DEFAULT_POLL_INTERVAL,
) {
    /**
     * These getters read DeviceConstants on every access rather than storing copies.
     */
    companion object Defaults {
        val defaultRetryCount: Int
            get() = DeviceConstants.DEFAULT_RETRY_COUNT
        val defaultPollInterval: Int
            get() = DeviceConstants.DEFAULT_POLL_INTERVAL
        val defaultBurstSize: Int
            get() = DeviceConstants.DEFAULT_BURST_SIZE
    }
}

typealias DeviceConfig = RetryPolicy
