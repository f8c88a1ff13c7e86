/*
 * Two screen states: connected, or in the middle of selecting a mode.
 */
package app.addgen

enum class ConnectionState {
    CONNECTED, SELECT_MODE
}
