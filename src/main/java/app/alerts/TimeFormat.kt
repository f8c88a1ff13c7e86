package app.alerts

import kotlin.math.floor

// Time formatting helpers.
// Values are in seconds unless noted otherwise.
object TimeFormat {

/** Formats as `"lap.tenths"`, where tenths is `seconds * 10 / 60` rounded down. */
fun formatLap(lap: Int, seconds: Int): String =
    String.format("%d.%d", lap, floor((10 * seconds / 60.0)).toInt())

// ---- Short format: MM:SS ----

fun formatMinutes(totalSeconds: Int): String = String.format("%02d", totalSeconds / 60)
/**
 * Seconds within the minute, e.g. 125 gives "05".
 */
fun formatSeconds(totalSeconds: Int): String = String.format("%02d", totalSeconds % 60)

/** `"MM:SS"`. */
fun formatMinutesSeconds(totalSeconds: Int): String =
    formatMinutes(totalSeconds) + ":" + formatSeconds(totalSeconds)

// ---- Long format: HH:MM:SS ----

/** `"HH:MM:SS"`, without HH below one hour. */
fun formatHoursMinutesSeconds(totalSeconds: Int): String =
    (if (totalSeconds < 3600) "" else formatHours(totalSeconds) + ":") +
        formatMinutesPart(totalSeconds) + ":" + formatSecondsPart(totalSeconds)

/**
 * Example: 3725 gives "01"; %02d only pads, so 100 hours or more print three digits.
 */
fun formatHours(totalSeconds: Int): String =
    String.format("%02d", floor((totalSeconds / 3600.0)).toInt())

/**
 * Minutes within the hour: 3725 gives "02".
 */
fun formatMinutesPart(totalSeconds: Int): String =
    String.format("%02d", floor(((totalSeconds % 3600) / 60.0)).toInt())

/**
 * Seconds within the minute: 3725 gives "05".
 */
fun formatSecondsPart(totalSeconds: Int): String =
    String.format("%02d", floor((((totalSeconds % 3600) % 60.0))).toInt())
}

/** Seconds as "HH:MM:SS" (no hours below one hour). */
fun Int.secondsToTime(): String = TimeFormat.formatHoursMinutesSeconds(this)

/** Minutes as "HH:MM", the same split formatMinutesSeconds makes of seconds. */
fun Int.minutesToTime(): String = TimeFormat.formatMinutesSeconds(this)
