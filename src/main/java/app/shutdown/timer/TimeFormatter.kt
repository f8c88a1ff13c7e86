/*
 * Turns a second count into two-digit minutes:seconds, or into hours:minutes for an Egi4000
 * profile, using the telemetry formatters.
 */
package app.shutdown.timer

import app.device.DeviceProfile
import app.device.Egi4000DeviceType
import app.generator.telemetry.formatHours
import app.generator.telemetry.formatMinutes as telemetryFormatMinutes

object TimeFormatter {
fun formatMinutes(time: Int): String {
    // Whole minutes: 125 gives "02"; 6000 gives "100", since %02d only pads.
    return "%02d".format(Math.floor(time / 60.0).toInt());
}
fun formatSeconds(time: Int): String {
    // Remainder seconds: 125 gives "05".
    return "%02d".format(Math.floor(((time % 60)).toDouble()).toInt());
}
fun formatTime(time: Int, device: DeviceProfile<*>? = null): String {
    return if (device is Egi4000DeviceType) {
        formatHours(time) + ":" + telemetryFormatMinutes(time)
    } else {
        formatMinutes(time) + ":" + formatSeconds(time)
    }
}
}

/** The seconds as the timer screens show them, minutes:seconds. */
fun Int.toTimeText(): String = TimeFormatter.formatTime(this)
