/*
 * Creates a java.util.Timer, naming its thread only when name is non-null.
 */
package app.concurrent

import java.util.Timer

fun createTimer(name: String?, isDaemon: Boolean): Timer {
    return if (name == null) Timer(isDaemon) else Timer(name, isDaemon)
}
