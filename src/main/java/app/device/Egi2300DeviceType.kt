/*
 * Describes one generator model as a Device descriptor by passing fixed name, identifier and label
 * values, timer options and a command sender to the base class. createDeviceData returns a new
 * LowFuelMessage for each call, built from the injected text. createDevice wraps a connection in a
 * GattConnectionHandler that shares the injected checksum checker, device source, data listener
 * and log model, and adds two fixed UUID strings. The retry policy reuses the same poll interval
 * for its first two arguments.
 */
package app.device

import javax.inject.Inject

import app.alerts.DualDeviceSource
import app.ble.generator.CharacteristicSubscriber
import app.ble.generator.ShortCommandService
import app.ble.generator.ShutdownTimer
import app.ble.model.DeviceConstants
import app.ble.model.ObservableText
import app.checksum.PayloadChecker
import app.generator.GattConnectionHandler
import app.generator.LowFuelMessage

class Egi2300DeviceType @Inject constructor(
    private val crcMatcher: PayloadChecker,
    private val inverters: DualDeviceSource,
    private val lowFuelString: String,
    private val deviceDataUpdatedListener: CharacteristicSubscriber.DataListener,
    private val logModel: ObservableText,
    bleCommandSender: ShortCommandService
) : Device<LowFuelMessage>(
    "ECHO_EGi_2300", true, "414456", null, null, "2300w",
    ShutdownTimer.values(), bleCommandSender,
    "https://www.echo-usa.com/getattachment/75c8bddf-be3b-43e6-bd73-e953d4db69f6/EGi-2300_090930357_876_trilingual_01.pdf"
) {

    /**
     * Both interval arguments take POLL_INTERVAL_MS, and the burst size is specific to this model.
     */
    override val config = RetryPolicy(
        DeviceConstants.POLL_INTERVAL_MS,
        DeviceConstants.POLL_INTERVAL_MS,
        DeviceConstants.EGI_2300_BURST_SIZE
    )

    override fun createDeviceData(): LowFuelMessage {
        return LowFuelMessage(lowFuelString)
    }

    /**
     * The two UUID strings are passed in this fixed order along with the connection.
     */
    override fun createDevice(device: DeviceConnection<LowFuelMessage>): GattConnectionHandler {
        return GattConnectionHandler(
            crcMatcher,
            inverters,
            device,
            "A9DB3C4F-B6EA-5CBE-ABFE-DE385742A58C",
            "BF3239AC-6573-6398-9717-BF4357083AB3",
            deviceDataUpdatedListener,
            logModel
        )
    }

    companion object
}

typealias Egi2300Device = Egi2300DeviceType
