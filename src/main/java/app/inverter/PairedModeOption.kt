package app.inverter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.vallerix.gencontrol.R

/**
 * Same defaults as ParallelModeOption except the image, but it implements ModeResources directly,
 * so it is not a ParallelModeOption.
 */
class PairedModeOption(@DrawableRes
                               private val imageRes: Int = R.drawable.parellel_mode_image_one_paired,
                       @StringRes
                               private val titleRes: Int = R.string.ryobi_inverter,
                       @StringRes
                               private val descriptionRes: Int = R.string.parallel_mode) : ModeResources {
    override fun getIconRes() = imageRes
    override fun getTitleRes() = descriptionRes
    override fun getDescriptionRes() = titleRes
}
