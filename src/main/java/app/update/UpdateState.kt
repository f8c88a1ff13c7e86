/*
 * Maps each firmware update stage to the string and optional drawable resources shown for it: a
 * title, an icon and a message.
 */
package app.update

import com.vallerix.gencontrol.R

enum class UpdateState(
    val titleRes: Int,
    val iconRes: Int?,
    val messageRes: Int
) {
    /**
     * This is the only state without an icon, so hasNoIcon is true for it alone.
     */
    UPDATING(
        titleRes = R.string.software_updating,
        iconRes = null,
        messageRes = R.string.stay_in_range
    ),

    SUCCESS(
        titleRes = R.string.software_update_successful,
        iconRes = R.drawable.ic_pairing_successful,
        messageRes = R.string.empty
    ),

    FAIL(
        titleRes = R.string.software_update_failed,
        iconRes = R.drawable.scanning_failed,
        messageRes = R.string.update_failed_msg
    );

    // True when the state has no icon resource
    val hasNoIcon: Boolean
        get() = iconRes == null
}
