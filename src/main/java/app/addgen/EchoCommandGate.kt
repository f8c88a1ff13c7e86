/*
 * Sends a generator status command only when the device paired in the given slot runs in ECHO
 * control mode. Any other mode, including a null result from controlModeOf, falls to the else
 * branch and is only logged.
 */
package app.addgen

import app.ble.generator.InverterSlot
import app.ble.generator.ShortCommandService
import app.device.ControlMode
import app.device.PairedDevices
import app.device.controlModeOf
import app.log.Logger

class EchoCommandGate(
    private val inverters: PairedDevices,
    private val bleCommandSender: ShortCommandService
) {
    fun sendIfEcho(gen: InverterSlot) {
        when (controlModeOf(inverters.deviceFor(gen))) {
            ControlMode.ECHO -> {
                bleCommandSender.onGenStatus(gen, true)
            }

            else -> {
                Logger.d("device not supported")
            }
        }
    }
}
