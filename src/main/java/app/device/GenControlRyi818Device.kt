package app.device

import android.content.SharedPreferences
import app.alerts.DualDeviceSource
import app.ble.generator.CharacteristicSubscriber
import app.ble.model.DeviceConstants
import app.ble.model.ObservableText
import app.ble.protocol.CommandSender
import app.ble.protocol.DeviceState
import app.ble.protocol.HandshakeManager
import app.ble.protocol.ShutdownTimer

/** Device definition for the RYi818BG generator. */
class InverterDeviceSpec(
    private val inverters: DualDeviceSource,
    private val bleCommandSender: CommandSender,
    private val sharedPreferences: SharedPreferences,
    private val deviceDataUpdatedListener: CharacteristicSubscriber.DataListener,
    private val logModel: ObservableText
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
     * A new DeviceState is built on every call, never a shared instance.
     */
    override fun createDeviceData() = DeviceState()

    /**
     * Power and battery voltage limits are read from DeviceConstants rather than set here.
     */
    override val config = DeviceConfig(
        pollIntervalMs = DeviceConstants.M,
        burstSize = DeviceConstants.L,
        connectTimeoutMs = DeviceConstants.P,
        retryDelayMs = DeviceConstants.G,
    )
    /**
     * Each BleDevice gets its own HandshakeManager, but all of them share this definition's
     * command sender, preferences, inverter source, data listener and log model.
     */
    override fun createDevice(device: BleDevice<DeviceState>) = HandshakeManager(
        sharedPreferences = sharedPreferences,
        inverters = inverters,
        commandSender = bleCommandSender,
        deviceDataListener = deviceDataUpdatedListener,
        device = device,
        logModel = logModel,
    )

    companion object
}
