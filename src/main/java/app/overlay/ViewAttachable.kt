package app.overlay

import android.view.View

/**
 * An [Overlay] to which a [View] can be attached.
 *
 * @see Overlay
 * @see View
 */
interface ViewAttachable : Overlay {

    /**
     * Attaches a [View] to a overlay
     *
     * @param view The [View] to be attached
     */
    fun attachView(view: View)

    /**
     * Attaches a [View] to a overlay
     *
     * @param view The [View] to be attached.
     * @param shouldAttach If set to true, the [view] will be attached to the overlay.
     * Otherwise, nothing happens.
     */
    fun attachView(view: View, shouldAttach: Boolean) {
        // Passing false makes this a no-op, so an implementer only needs to override the
        // single-argument overload.
        if (shouldAttach) {
            attachView(view)
        }
    }
}
