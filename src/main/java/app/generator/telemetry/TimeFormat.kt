/*
 * Splits a count of seconds into zero-padded hours and minutes within the hour; for example, 3725
 * gives "01" and "02".
 */
package app.generator.telemetry

import kotlin.math.floor

fun formatHours(i: Int): String = String.format("%02d", floor((i / 3600.0)).toInt())
fun formatMinutes(i: Int): String = String.format("%02d", floor((i % 3600 / 60.0)).toInt())
