package app.overlay

/**
 * Global access point for overlays.
 * Manages a single lazy instance of [OverlayManager].
 */
object OverlayRegistry {

    /**
     * Lazily created overlay manager instance, without synchronization.
     */
    private val managerLazy = lazy(LazyThreadSafetyMode.NONE) { OverlayManager.create() }


    /**
     * The overlays provided by the overlay manager.
     */
    @JvmStatic
    val overlays: List<Overlay>
        get() = getManager().overlays

    /**
     * Gets the overlay manager.
     */
    private fun getManager(): OverlayManager = managerLazy.value

}
