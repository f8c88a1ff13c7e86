/**
 * Stands in for the outside memory-leak detection library the app switches on for leak tests
 * (GenControlApp: MemoryLeakMonitor.setEnabled(DebugConfig.MEMORY_LEAK_TEST)). That library is not
 * part of this build, so there is nothing to switch on: a plain no-op.
 */
object MemoryLeakMonitor {
    fun setEnabled(enabled: Boolean) {}
}
