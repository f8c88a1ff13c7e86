/*
 * Builds a Thread that runs block, applies only the options that differ from their defaults, and
 * starts it unless start is false.
 */
package app.concurrent

fun startThread(
    start: Boolean = true,
    isDaemon: Boolean = false,
    contextClassLoader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit
): Thread {
    val thread = object : Thread() {
        override fun run() {
            block()
        }
    }
    if (isDaemon)
        thread.isDaemon = true
    if (priority > 0)
        thread.priority = priority
    if (name != null)
        thread.name = name
    if (contextClassLoader != null)
        thread.contextClassLoader = contextClassLoader
    // Started last because daemon status cannot be changed once the thread is running.
    if (start)
        thread.start()
    return thread
}
