package app.telemetry

/**
 * Notified by [TelemetryController] when none of the active generators is ready.
 */
interface Refreshable {
    /**
     * Can fire on every relevant property change while no generator is ready.
     */
    fun refresh()
}
