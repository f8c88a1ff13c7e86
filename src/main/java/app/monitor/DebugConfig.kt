package app.monitor

/**
 * Build-time debug switches. The memory leak test is off in this build.
 */
object DebugConfig {
    const val MEMORY_LEAK_TEST = false
}
