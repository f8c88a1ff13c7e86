package app.alerts

/**
 * State of an MCU OTA update. [isActive] is true while an update is
 * started, resumed or failed.
 */
enum class McuOtaState {
    OFF,
    STARTED,
    RESUMED,
    FINISHED,
    FAILED;

    val isActive: Boolean get() = this != OFF && this != FINISHED

    companion object Lookup {
        /**
         * Success gives FINISHED, which is inactive. Failure gives FAILED, which counts as still
         * active.
         */
        fun lookup(success: Boolean) = if (success) FINISHED else FAILED
    }
}
