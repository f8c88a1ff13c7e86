package app.device

/**
 * The scan loop keeps scanning only while isTimedOut() returns true.
 */
data class ReconnectSettings(
    val strategy: ConnectionAction,
    val timeoutTimestamp: Long,
    val autoConnect: Boolean = false,
) {

    // True while the timeout timestamp still lies ahead of the current time.
    fun isTimedOut(): Boolean {
        return timeoutTimestamp > timeProvider()
    }
}
