package app.ble.model

/**
 * The per-model figures the device profiles (RetryPolicy) are built with. Their values are not in
 * the code: every one stands at UNSET until the real figures are known.
 */
object DeviceConstants {
    const val UNSET = 0

    const val DEFAULT_RETRY_COUNT = UNSET
    const val DEFAULT_POLL_INTERVAL = UNSET
    const val DEFAULT_BURST_SIZE = UNSET

    const val RETRY_COUNT = UNSET
    const val BURST_SIZE = UNSET
    const val CONNECT_TIMEOUT_MS = UNSET
    const val POLL_INTERVAL_MS = UNSET
    const val EGI_2300_BURST_SIZE = UNSET

    const val B = UNSET
    const val C = UNSET
    const val G = UNSET
    const val L = UNSET
    const val M = UNSET
    const val N = UNSET
    const val O = UNSET
    const val P = UNSET
    const val b = UNSET

    const val bta333Setting = UNSET
    const val genControlPrimary = UNSET
    const val genControlSecondary = UNSET

    const val genConControllerVersionFormat = UNSET
    const val genConPairingRequest = UNSET
    const val genConDfuActive = UNSET
    const val genConSentGenStatusMsb = UNSET

    const val genControlControllerVersionFormat = UNSET
    const val genControlPairingRequest = UNSET
    const val genControlDfuActive = UNSET
    const val genControlBatteryLevel = UNSET
    const val genControlSentGenStatusMsb = UNSET
}
