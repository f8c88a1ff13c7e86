/*
 * Declares the GenControl device kind with the MCU firmware format, the ShutdownTimer2
 * characteristic set and ControlService as protocol. createDeviceData builds GeneratorStatusV2
 * with the injected low-fuel text, and createDevice wires an McuHandshake to the given connection.
 * DeviceConnection excludes this type from its packet window, so any packet since the last clear
 * keeps the link connected.
 */
package app.device

import javax.inject.Inject

import android.content.SharedPreferences
import app.alerts.DualDeviceSource
import app.ble.generator.CharacteristicSubscriber
import app.ble.generator.ControlService
import app.ble.generator.GeneratorStatusV2
import app.ble.generator.McuHandshake
import app.ble.generator.ShutdownTimer2
import app.ble.model.DeviceConstants
import app.ble.model.ObservableText

class GenControlDevice @Inject constructor(
    private val inverters: DualDeviceSource,
    private val bleCommandSender: ControlService,
    private val sharedPreferences: SharedPreferences,
    private val deviceDataUpdatedListener: CharacteristicSubscriber.DataListener,
    private val logModel: ObservableText,
    private val lowFuelString: String
) : Device<GeneratorStatusV2>(
    name = "GenControl-E340",
    bonding = true,
    supportedFeatures = setOf(FirmwareFormat.MCU),
    password = "RYi2322EVNM",
    characteristics = ShutdownTimer2.values(),
    protocol = bleCommandSender,
    manualUrl = "https://www.powertools.example/outdoor/support/manuals/details/ryi2322e,%20ryi2322evnm"
) {

    /**
     * Unlike GenConDevice, this config sets scanTimeoutMs explicitly.
     */
    override val config: DeviceConfig = DeviceConfig(
        pollIntervalMs = DeviceConstants.genControlControllerVersionFormat,
        burstSize = DeviceConstants.genControlPairingRequest,
        connectTimeoutMs = DeviceConstants.genControlDfuActive,
        scanTimeoutMs = DeviceConstants.genControlBatteryLevel,
        retryDelayMs = DeviceConstants.genControlSentGenStatusMsb
    )

    override fun createDeviceData(): GeneratorStatusV2 {
        return GeneratorStatusV2(lowFuelString)
    }

    override fun createDevice(device: DeviceConnection<GeneratorStatusV2>): McuHandshake {
        return McuHandshake(
            sharedPreferences, inverters, bleCommandSender, deviceDataUpdatedListener, device, logModel
        )
    }

    companion object

}
