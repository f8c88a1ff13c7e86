/*
 * Derives the connection mode from which slots hold a device and from the stored parallel flag.
 */
package app.workmode

import app.device.DeviceBase
import app.device.NoDevice

class DualModeResolver(
    private val workModeManager: WorkModeManager
) {

    fun resolveMode(
        firstDevice: DeviceBase = workModeManager.inverters.primaryDevice,
        secondDevice: DeviceBase = workModeManager.inverters.secondaryDevice
    ): ConnectionMode =
        when {
            firstDevice is NoDevice && secondDevice is NoDevice ->
                ConnectionMode.NONE

            secondDevice is NoDevice ->
                ConnectionMode.SINGLE

            // This branch is reached only when the second slot holds a device, even if the first
            // slot is empty. The flag then picks PARALLEL over DOUBLE.
            workModeManager.parallelFlag.get() ->
                ConnectionMode.PARALLEL

            else ->
                ConnectionMode.DOUBLE
        }
}
