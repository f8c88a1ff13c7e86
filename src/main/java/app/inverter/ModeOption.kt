package app.inverter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.vallerix.gencontrol.R

/**
 * Open so SingleModeOption can supply its own icon while keeping these default title and
 * description resources.
 */
open class ModeOption (@DrawableRes
                       private val imageRes: Int = R.drawable.single_mode_image,
                       @StringRes
                       private val titleRes: Int = R.string.ryobi_inverter,
                       @StringRes
                       private val descriptionRes: Int = R.string.single_mode) : ModeResources{
    override fun getIconRes() = imageRes
    override fun getTitleRes() = descriptionRes
    override fun getDescriptionRes() = titleRes
}
