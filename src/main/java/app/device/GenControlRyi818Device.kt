/*
 * Describes one generator model to the generic Device base: its advertised name, bonding and
 * password, the ShutdownTimer values as characteristics, the injected command sender as protocol,
 * and a cap of 64 Bluetooth retries. Its overrides supply a fresh DeviceState, timing config built
 * from DeviceConstants, and one HandshakeManager2 per BleDevice, each wired to the same injected
 * collaborators.
 */
package app.device

import javax.inject.Inject
import javax.inject.Named

import android.content.SharedPreferences
import androidx.databinding.ObservableBoolean
import app.alerts.DualDeviceSource
import app.ble.generator.CharacteristicSubscriber
import app.ble.model.DeviceConstants
import app.ble.model.ObservableText
import app.ble.protocol.CommandSender
import app.ble.protocol.HandshakeManager2
import app.ble.protocol.DeviceState
import app.ble.protocol.ShutdownTimer

/** Device definition for the RYi818BG generator. */
class InverterDeviceSpec @Inject constructor(
    private val inverters: DualDeviceSource,
    private val bleCommandSender: CommandSender,
    private val sharedPreferences: SharedPreferences,
    private val deviceDataUpdatedListener: CharacteristicSubscriber.DataListener,
    private val logModel: ObservableText,
    @Named("dfuActive") private val reconnectLock: ObservableBoolean
) : Device<DeviceState>(
    name = "GenCon-RYi818BG",
    bonding = true,
    password = "RYi818BG",
    characteristics = ShutdownTimer.values(),
    protocol = bleCommandSender,
    manualUrl = "https://www.ryobitools.com/outdoor/support/manuals/details/ryi818bg",
    maxBluetoothRetries = 64,
) {
    /**
     * Returns a new DeviceState on every call, so separate callers never share one state object.
     */
    override fun createDeviceData() = DeviceState()

    /**
     * Built once when the spec is constructed, and every timing value comes from DeviceConstants
     * rather than from the device.
     */
    override val config = DeviceConfig(
        pollIntervalMs = DeviceConstants.M,
        burstSize = DeviceConstants.L,
        connectTimeoutMs = DeviceConstants.P,
        retryDelayMs = DeviceConstants.G,
    )
    /**
     * Each BleDevice gets its own HandshakeManager2, but all of them share this definition's
     * command sender, preferences, inverter source, data listener, log model and reconnect lock.
     */
    override fun createDevice(device: BleDevice<DeviceState>) = HandshakeManager2(
        prefs = sharedPreferences,
        inverters = inverters,
        bleCommandSender = bleCommandSender,
        deviceDataUpdatedListener = deviceDataUpdatedListener,
        device = device,
        logModel = logModel,
        reconnectLock = reconnectLock,
    )

    /**
     * Has no body, so it adds no members to the class.
     */
    companion object
}
