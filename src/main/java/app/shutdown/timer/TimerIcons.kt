/*
 * Picks timer drawables from the primary device's control mode, falling back to the default engine
 * icons when the mode or its timer info is null; both values are fixed at construction.
 */
package app.shutdown.timer

import androidx.annotation.DrawableRes
import app.device.PairedDevices
import app.device.controlModeOf
import com.vallerix.gencontrol.R

class TimerIcons(inverters: PairedDevices) {
    @DrawableRes val timerIcon: Int = controlModeOf(inverters.primaryDevice)?.timerInfo?.engineTimerIcon
        ?: R.drawable.ic_engine_timer
    @DrawableRes val twoEnginesIcon: Int = controlModeOf(inverters.primaryDevice)?.timerInfo?.twoEnginesIcon
        ?: R.drawable.ic_two_engines
}
