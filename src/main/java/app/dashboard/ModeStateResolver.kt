/*
 * Maps the ConnectionMode from DualModeResolver to a DashboardState, reading the primary paired
 * device only for SINGLE; every call resolves afresh.
 */
package app.dashboard

import app.device.DeviceConnection
import app.device.PairedDevices
import app.workmode.ConnectionMode
import app.workmode.DualModeResolver

/**
 * Resolves the dashboard state from the combined mode and the paired inverters
 */
class ModeStateResolver(
    private val inverters: PairedDevices,
    private val combinedModeManager: DualModeResolver
) {

    fun resolve(): DashboardState {
        val mode = combinedModeManager.resolveMode()

        // No else branch, so any new ConnectionMode value must be handled here.
        return when (mode) {

            ConnectionMode.NONE ->
                IdleState()

            ConnectionMode.SINGLE -> {
                // Unchecked cast that throws if primaryDevice is null or another type.
                val primary = inverters.primaryDevice as DeviceConnection<*>
                PreciseDeviceModeState(primary.deviceType)
            }

            ConnectionMode.DOUBLE ->
                DoubleModeState()

            ConnectionMode.PARALLEL ->
                ParallelModeState()
        }
    }

}
