/*
 * Holds a fixed debug switch, set to false.
 */
package app.monitor

object DebugFlags {
    val isEnabled: Boolean = false
}
