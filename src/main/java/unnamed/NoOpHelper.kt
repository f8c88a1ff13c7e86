/*
 * Exposes a static method that accepts a flag and does nothing.
 */
package unnamed

object NoOpHelper {
    @JvmStatic
    fun touch(@Suppress("UNUSED_PARAMETER") flag: Boolean) {
        // intentionally empty
    }
}
