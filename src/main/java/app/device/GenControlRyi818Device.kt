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
class GenControlRyi818Device(
    private val inverters: DualDeviceSource,
    private val bleCommandSender: CommandSender,
    private val sharedPreferences: SharedPreferences,
    private val deviceDataUpdatedListener: CharacteristicSubscriber.DataListener,
    private val logModel: ObservableText
) : Device<DeviceState>(
    name = "GenCon-RYi818BG",
    hasAcDcSwitches = true,
    modelName = "RYi818BG",
    shutdownCodeProviders = ShutdownTimer.values(),
    payloadSendingInterface = bleCommandSender,
    userManualUrl = "https://www.ryobitools.com/outdoor/support/manuals/details/ryi818bg",
    controlPathCount = 64,
) {
    /**
     * A new DeviceState is built on every call, never a shared instance.
     */
    override fun createState() = DeviceState()

    /**
     * Power and battery voltage limits are read from DeviceConstants rather than set here.
     */
    override val config = DeviceConfig(
        softMaximumPower = DeviceConstants.M,
        lowPower = DeviceConstants.L,
        maximumPower = DeviceConstants.P,
        batteryVoltage = DeviceConstants.G,
    )
    /**
     * Each BleDevice gets its own HandshakeManager, but all of them share this definition's
     * command sender, preferences, inverter source, data listener and log model.
     */
    override fun createController(device: BleDevice<DeviceState>) = HandshakeManager(
        sharedPreferences = sharedPreferences,
        inverters = inverters,
        commandSender = bleCommandSender,
        deviceDataListener = deviceDataUpdatedListener,
        device = device,
        logModel = logModel,
    )

    companion object
}
