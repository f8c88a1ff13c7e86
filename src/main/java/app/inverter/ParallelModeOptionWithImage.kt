/*
 * Parallel-mode option with its own icon, defaulting to an estart image; its strings stay the
 * parent's.
 */
package app.inverter

import androidx.annotation.DrawableRes
import com.vallerix.gencontrol.R

class ParallelModeOptionWithImage(@DrawableRes private val imageRes: Int = R.drawable.estart_parallel_mode_image) : ParallelModeOption() {
    override val iconRes = imageRes
}
