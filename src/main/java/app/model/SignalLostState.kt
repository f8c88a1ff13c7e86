/*
 * Groups the banner and dialog flags with the image to show, which defaults to signal_lost_img.
 */
package app.model

import androidx.databinding.ObservableBoolean
import com.vallerix.gencontrol.R

class SignalLostState(
    val showSignalLostBanner: ObservableBoolean,
    val ignoreShowDialog: ObservableBoolean,
    val imageRes: Int = R.drawable.signal_lost_img
)
