/*
 * Enumerates four connection states: NO_MAC_KNOWN, SIGNAL_LOST, CONNECTING and CONNECTED.
 */
package app.ble.model

enum class ConnectionState {
    NO_MAC_KNOWN,
    SIGNAL_LOST,
    CONNECTING,
    CONNECTED
}
