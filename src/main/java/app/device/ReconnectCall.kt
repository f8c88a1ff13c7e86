/*
 * Connects a DeviceConnection to ConnectionRetry: it reads connection status from the device and
 * delegates connecting to the function supplied at construction.
 */
package app.device

import app.alerts.BleDataCallback
import app.log.Logger

class ReconnectCall<TELEMETRY_OBS : BleDataCallback>(
    private val device: DeviceConnection<TELEMETRY_OBS>,
    reconnectSettings: ReconnectSettings,
    private val connectF: (ReconnectCall<TELEMETRY_OBS>) -> Unit
) : ConnectionRetry(reconnectSettings) {

    init {
        Logger.v("New ReconnectCall created: $this for device: $device")
    }

    override fun isConnected(): Boolean =
        device.isConnected

    override fun connect() {
        // The function receives this call, so it can track which retry it belongs to.
        connectF(this)
    }

    override fun onRetryCancelled() {
        device.updateState()
    }

}
