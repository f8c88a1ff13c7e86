/*
 * The four outcomes DualModeResolver picks from, based on the two slots.
 */
package app.workmode

enum class ConnectionMode {
    NONE,
    SINGLE,
    DOUBLE,
    PARALLEL
}
