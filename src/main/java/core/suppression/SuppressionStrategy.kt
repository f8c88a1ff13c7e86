package core.suppression

import app.config.DefaultIntProvider
import app.config.IntProvider
import java.lang.reflect.Method

/**
 * Strategy for adding a suppressed exception to a Throwable; this base
 * implementation calls `addSuppressed` through reflection when it exists.
 */
open class SuppressionStrategy {
    /**
     * Adds [exception] as a suppressed exception to [cause].
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the method was not found, the call is skipped and the suppressed exception is
        // dropped.
        ReflectionCache.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Creates a new [DefaultIntProvider].
     */
    open fun createDelegate(): IntProvider = DefaultIntProvider()

    /**
     * The lookups run once, on first access, and are shared by all instances.
     */
    private object ReflectionCache {
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java
            .methods
            .find { it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java }

        @JvmField
        val getSuppressedMethod: Method? = Throwable::class.java
            .methods
            .find { it.name == "getSuppressed" }
    }
}
