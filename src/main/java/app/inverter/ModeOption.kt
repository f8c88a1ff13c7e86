/*
 * Resource ids for a mode choice, exposed through ModeResources from the constructor arguments.
 * Defaults point at single-mode resources, and the class is open so subclasses can override the
 * icon.
 */
package app.inverter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.vallerix.gencontrol.R

open class ModeOption (@DrawableRes
                       imageRes: Int = R.drawable.single_mode_image,
                       @StringRes
                       titleRes: Int = R.string.ryobi_inverter,
                       @StringRes
                       descriptionRes: Int = R.string.single_mode) : ModeResources{
    override val iconRes = imageRes
    override val titleRes = descriptionRes
    override val descriptionRes = titleRes
}
