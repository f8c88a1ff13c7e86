/*
 * Resource ids for a parallel-mode choice, exposed through ModeResources. It is open so a subclass
 * can replace the icon while keeping the parallel-mode string defaults.
 */
package app.inverter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.vallerix.gencontrol.R

open class ParallelModeOption(@DrawableRes
                         imageRes: Int = R.drawable.parallel_mode_image,
                              @StringRes
                         titleRes: Int = R.string.ryobi_inverter,
                              @StringRes
                         descriptionRes: Int = R.string.parallel_mode) : ModeResources {
    override val iconRes = imageRes
    override val titleRes = descriptionRes
    override val descriptionRes = titleRes
}
