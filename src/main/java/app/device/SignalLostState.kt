/*
 * Holds whether the signal was lost and, if known, the affected MAC address.
 */
package app.device

data class SignalLostState(
    val signalLost: Boolean,
    val macAddress: String?,
) {
}
