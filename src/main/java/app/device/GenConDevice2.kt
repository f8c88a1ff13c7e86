/*
 * Describes one bonding BLE device type. For each connection the profile supplies a new
 * PowerBoxDevice to hold its data and a BleHandshake built from the injected preferences, device
 * source, command sender, data listener and log text, together with that connection. The same
 * CommandSender instance is both the profile's protocol and the handshake's sender.
 */
package app.device

import javax.inject.Inject

import android.content.SharedPreferences
import app.alerts.DualDeviceSource
import app.ble.generator.CharacteristicSubscriber
import app.ble.model.DeviceConstants
import app.ble.model.ObservableText
import app.ble.protocol.BleHandshake
import app.ble.protocol.CommandSender
import app.ble.protocol.PowerBoxDevice
import app.ble.protocol.ShutdownTimer

/**
 * Only the BLE firmware format is listed as supported, and the characteristics are ShutdownTimer's
 * enum values.
 */
class GenConDevice2 @Inject constructor(
    private val inverters: DualDeviceSource,
    private val bleCommandSender: CommandSender,
    private val sharedPreferences: SharedPreferences,
    private val deviceDataUpdatedListener: CharacteristicSubscriber.DataListener,
    private val logModel: ObservableText
): DeviceProfile<PowerBoxDevice>(
    name = "GenCon-RYi1802B6", bonding = true,
    supportedFeatures = setOf(FirmwareFormat.BLE),
    protocol = bleCommandSender,
    characteristics = ShutdownTimer.values(),
    password = "RYi1802B6",
    manualUrl = "https://www.manuals.example/outdoor/support/manuals/details/ryi1802b6"
) {
    companion object {}

    /**
     * Returns a new empty holder on every call.
     */
    override fun createDeviceData(): PowerBoxDevice {
        return PowerBoxDevice()
    }

    override fun createDevice(device: DeviceConnection<PowerBoxDevice>): BleHandshake {
        return BleHandshake(sharedPreferences, inverters, bleCommandSender, deviceDataUpdatedListener, device, logModel)
    }

    /**
     * All four timing and burst values come from DeviceConstants; no scan timeout is passed, so
     * RetryPolicy's default applies.
     */
    override val config = RetryPolicy(
        pollIntervalMs = DeviceConstants.C,
        burstSize = DeviceConstants.B,
        connectTimeoutMs = DeviceConstants.P,
        retryDelayMs = DeviceConstants.G
    )
}
