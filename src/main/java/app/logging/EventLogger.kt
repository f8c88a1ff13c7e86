package app.logging

import app.log.Logger
import javax.inject.Inject

/**
 * Analytics events (alerts shown, screens, values on the dashboards): each is written to the
 * app's log as one line of its fields.
 */
class EventLogger @Inject constructor() {

    fun log(vararg fields: String?) = Logger.info("event: ${fields.joinToString(" | ")}")

    fun logEvent(id: String, name: String, value: String = "") = log(id, name, value)

    fun logValue(value: Any?) = log("value", value.toString())
    fun logCountdown(value: Any?) = log("countdown", value.toString())
    fun logCode(value: Any?) = log("code", value.toString())
    fun logPower(value: Any?) = log("power", value.toString())
    fun logSignalStrength(value: Any?) = log("signalStrength", value.toString())
    fun logInfo(value: Any?) = log("info", value.toString())
}
