/*
 * Resource ids for a paired parallel-mode choice, exposed through ModeResources from the
 * constructor arguments. Defaults use the one-paired parallel image and the parallel-mode string.
 */
package app.inverter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.vallerix.gencontrol.R

class PairedModeOption(@DrawableRes
                               imageRes: Int = R.drawable.parellel_mode_image_one_paired,
                       @StringRes
                               titleRes: Int = R.string.ryobi_inverter,
                       @StringRes
                               descriptionRes: Int = R.string.parallel_mode) : ModeResources {
    override val iconRes = imageRes
    override val titleRes = descriptionRes
    override val descriptionRes = titleRes
}
