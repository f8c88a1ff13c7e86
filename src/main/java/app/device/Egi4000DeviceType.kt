/*
 * Describes another generator model as a Device descriptor whose identifier argument is null, with
 * its own timer options and inverter command sender. createDeviceData returns a new, empty
 * StationStatus for each call. createDevice hands the connection to a HandshakeManager together
 * with shared preferences, the device source, the same command sender, the data listener and the
 * log model. Unlike the smaller model, its RetryPolicy takes four arguments, including a connect
 * timeout.
 */
package app.device

import javax.inject.Inject

import android.content.SharedPreferences
import app.alerts.DualDeviceSource
import app.ble.generator.CharacteristicSubscriber
import app.ble.model.DeviceConstants
import app.ble.model.ObservableText
import app.generator.HandshakeManager
import app.generator.InverterCommandSender
import app.generator.ShutdownTimer
import app.generator.StationStatus

class Egi4000DeviceType @Inject constructor(
    private val inverters: DualDeviceSource,
    private val bleCommandSender: InverterCommandSender,
    private val sharedPreferences: SharedPreferences,
    private val deviceDataUpdatedListener: CharacteristicSubscriber.DataListener,
    private val logModel: ObservableText
) : Device<StationStatus>(
    "ECHO_EGi_4000", true, null, null, null, "4000w",
    ShutdownTimer.values(), bleCommandSender,
    "https://www.echo-usa.com/getattachment/c8125192-5272-4da8-9593-044ddf1c7b14/EGi-4000_090930635_879_trilingual_02.pdf"
) {

    /**
     * BURST_SIZE is used for both the second and the third argument.
     */
    override val config = RetryPolicy(
        DeviceConstants.RETRY_COUNT,
        DeviceConstants.BURST_SIZE,
        DeviceConstants.BURST_SIZE,
        DeviceConstants.CONNECT_TIMEOUT_MS
    )

    override fun createDeviceData(): StationStatus {
        return StationStatus()
    }

    override fun createDevice(device: DeviceConnection<StationStatus>): HandshakeManager {
        return HandshakeManager(
            sharedPreferences,
            inverters,
            bleCommandSender,
            deviceDataUpdatedListener,
            device,
            logModel
        )
    }

    companion object
}
