/*
 * Steps of the update dialog, each with a title and message string resource; isUpdate is true for
 * the two states that offer an update.
 */
package app.update

import com.vallerix.gencontrol.R

enum class UpdateState2(val titleRes: Int, val messageRes: Int) {
    CHECKING(R.string.check_for_updates, R.string.empty),
    UPDATE_SINGLE(R.string.generator_software_update, R.string.update_msg),
    UPDATE_ALL(R.string.generator_software_update, R.string.update_all_msg),
    /**
     * Entered after the user confirms an update; the next click posts WaitingStatus.
     */
    KEEP_POWER(R.string.keep_power, R.string.keep_power_msg),
    UP_TO_DATE(R.string.software_up_to_date, R.string.empty),
    ERROR(R.string.sorry_error_occured, R.string.empty);

    val isUpdate: Boolean
        get() = this == UPDATE_SINGLE || this == UPDATE_ALL
}
