package app.generator.telemetry

/**
 * Produce the remaining time as an hours:minutes string
 */
fun formatRemainTime(m: TelemetryData) = formatHoursAndMinutes(m)

/**
 * Hours are space-padded and minutes zero-padded: 5 h 7 min gives " 5:07".
 */
private fun formatHoursAndMinutes(m: TelemetryData) =
    "%1\$2s:%2\$02d".format(m.remainHours,m.remainMinute)
