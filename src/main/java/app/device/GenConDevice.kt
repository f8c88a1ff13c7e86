/*
 * Declares one device kind. The base constructor fixes its identity: name, bonding, the BLE
 * firmware format, the ShutdownTimer characteristic set, and the injected CommandSender as
 * protocol. Per connection, createDeviceData supplies a fresh InverterState, and createDevice
 * wires a HandshakeManager2 from the injected collaborators plus that DeviceConnection. This type
 * is not among the three that DeviceConnection excludes, so its links use the 9-second packet
 * window.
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
import app.ble.protocol.InverterState
import app.ble.protocol.ShutdownTimer

class GenConDevice @Inject constructor(
    private val inverters: DualDeviceSource,
    private val bleCommandSender: CommandSender,
    private val sharedPreferences: SharedPreferences,
    private val deviceDataUpdatedListener: CharacteristicSubscriber.DataListener,
    private val logModel: ObservableText,
    @Named("dfuActive") private val dfuIsActive: ObservableBoolean
) : Device<InverterState>(
    name = "GenCon-RYI1000BG",
    bonding = true,
    supportedFeatures = setOf(FirmwareFormat.BLE),
    password = "PowerBox-1",
    characteristics = ShutdownTimer.values(),
    protocol = bleCommandSender,
    manualUrl = "https://powertools.example/outdoor-generator/app/owners-manual"
) {

    /**
     * Maps DeviceConstants values into DeviceConfig; scanTimeoutMs is omitted, so DeviceConfig's
     * default applies.
     */
    override val config: DeviceConfig = DeviceConfig(
            pollIntervalMs = DeviceConstants.genConControllerVersionFormat,
            burstSize =  DeviceConstants.genConPairingRequest,
            connectTimeoutMs = DeviceConstants.genConDfuActive,
            retryDelayMs = DeviceConstants.genConSentGenStatusMsb,
    )

    override fun createDeviceData(): InverterState {
        return InverterState()
    }

        /**
         * Unlike McuHandshake, this handler also receives the dfuActive flag injected by name.
         */
        override fun createDevice(device: DeviceConnection<InverterState>): HandshakeManager2 {
            return HandshakeManager2(
                sharedPreferences,
                inverters,
                bleCommandSender,
                deviceDataUpdatedListener,
                device,
                logModel,
                dfuIsActive
            )
        }

    companion object

}
