/*
 * Names the two connection actions, and ReconnectStrategy is an alias for them.
 */
package app.device

enum class ConnectionAction {
    RESUME_SCAN,
    RECONNECT
}

typealias ReconnectStrategy = ConnectionAction
