/*
 * Describes a non-bonding BLE device type that carries a manufacturer id. Each connection gets a
 * GeneratorStatus built with the injected low-fuel string and a CharacteristicSubscriber that
 * receives the CRC checker, the device source, the connection, two fixed UUID strings, the data
 * listener and the log text. The ShortCommandService is handed only to the base class as protocol
 * and is not kept as a field.
 */
package app.device

import javax.inject.Inject

import app.alerts.DualDeviceSource
import app.ble.generator.CharacteristicSubscriber
import app.ble.generator.GeneratorStatus
import app.ble.generator.ShortCommandService
import app.ble.model.DeviceConstants
import app.ble.model.ObservableText
import app.checksum.PayloadChecker

class GenControlDevice2 @Inject constructor(
    private val crcMatcher: PayloadChecker,
    private val inverters: DualDeviceSource,
    private val lowFuelString: String,
    private val deviceDataUpdatedListener: CharacteristicSubscriber.DataListener,
    private val logModel: ObservableText,
    bleCommandSender: ShortCommandService
): DeviceProfile<GeneratorStatus>(
    name = "GenControl-RY23BT",
    bonding = false,
    manufacturerId = "414456",
    protocol = bleCommandSender,
    password = "RYi2300BTA / RYi2300VNM",
    manualUrl = "https://www.manuals.example/outdoor/support/manuals/details/ryi2300bt,%20ryi2300bta,%20ryi2300vnm"
) {

    companion object {

    }

    /**
     * Every holder receives the same injected string.
     */
    override fun createDeviceData(): GeneratorStatus {
        return GeneratorStatus(lowFuelString)
    }

    /**
     * The two UUID strings are literals, identical for every connection this profile creates.
     */
    override fun createDevice(device: DeviceConnection<GeneratorStatus>): CharacteristicSubscriber {
        return CharacteristicSubscriber(
            crcMatcher, inverters, device,
            "A9DB3C4F-B6EA-5CBE-ABFE-DE385742A58C",
            "BF3239AC-6573-6398-9717-BF4357083AB3",
            deviceDataUpdatedListener, logModel
        )
    }

    /**
     * Only pollIntervalMs, burstSize and scanTimeoutMs are set from DeviceConstants; every
     * RetryPolicy parameter left out keeps its default.
     */
    override val config = RetryPolicy(
        pollIntervalMs = DeviceConstants.O,
        burstSize = DeviceConstants.N,
        scanTimeoutMs = DeviceConstants.b
    )

}
