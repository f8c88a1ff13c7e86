/*
 * Single-mode option with its own icon, defaulting to an estart image.
 */
package app.inverter

import androidx.annotation.DrawableRes
import com.vallerix.gencontrol.R

class SingleModeOption(@DrawableRes private val imageRes: Int = R.drawable.estart_single_mode_image) : ModeOption(){
    override val iconRes = imageRes
}
