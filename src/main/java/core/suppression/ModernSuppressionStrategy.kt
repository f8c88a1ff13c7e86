package core.suppression

/** Strategy that calls [Throwable.addSuppressed] directly. */
open class ModernSuppressionStrategy : SuppressionStrategy() {
    /**
     * This is a direct call, so unlike the base class it needs addSuppressed present at runtime.
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
