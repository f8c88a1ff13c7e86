package app.inverter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.vallerix.gencontrol.R

/**
 * Open so ParallelModeOptionWithImage can swap the icon; it passes no other arguments, so these
 * title and description defaults remain.
 */
open class ParallelModeOption(@DrawableRes
                         private val imageRes: Int = R.drawable.parallel_mode_image,
                              @StringRes
                         private val titleRes: Int = R.string.ryobi_inverter,
                              @StringRes
                         private val descriptionRes: Int = R.string.parallel_mode) : ModeResources {
    override fun getIconRes() = imageRes
    override fun getTitleRes() = descriptionRes
    override fun getDescriptionRes() = titleRes
}
