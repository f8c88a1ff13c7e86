/*
 * Lets InverterViewModel push each slot's alarm state to the view.
 */
package app.model

interface GenStateView {
    fun setIndicator(
        slotIndex: Int,
        enable: Boolean,
    )
}
