/*
 * Describes the "GenControl-BTA333" generator profile, which needs bonding. It gives the base
 * profile its code, model, shutdown timers, command sender and manual link. It also makes a new
 * GeneratorStatus holding the low-fuel text for each device. The session it creates is a
 * CharacteristicSubscriber tied to two fixed UUID strings, the CRC checker, the device source and
 * the log model.
 */
package app.device

import javax.inject.Inject

import app.alerts.DualDeviceSource
import app.ble.generator.CharacteristicSubscriber
import app.ble.generator.GeneratorStatus
import app.ble.generator.ShortCommandService
import app.ble.generator.ShutdownTimer
import app.ble.model.DeviceConstants
import app.ble.model.ObservableText
import app.checksum.PayloadChecker

class GenControlBta333Device @Inject constructor(
    private val crcMatcher: PayloadChecker,
    private val inverters: DualDeviceSource,
    private val lowFuelString: String,
    private val deviceDataUpdatedListener: CharacteristicSubscriber.DataListener,
    private val logModel: ObservableText,
    bleCommandSender: ShortCommandService
) : DeviceProfile<GeneratorStatus>("GenControl-BTA333",
    bonding=true,
    "414456",
    null,
    null,
    "RYi2322VNM",
    ShutdownTimer.values(),
    bleCommandSender,
    "https://www.manuals.example/outdoor/support/manuals/details/ryi2322bta,%20ryi2322vnm") {

    /**
     * Returns the same RetryPolicy object on every read.
     */
    override val config: RetryPolicy get() {
        return deviceConfig
    }

    override fun createDeviceData(): GeneratorStatus {
        // A new status object on each call, so devices never share telemetry state.
        return GeneratorStatus(lowFuelString)
    }

    override fun createDevice(device: BleDevice<GeneratorStatus>): CharacteristicSubscriber {
        // The two UUID strings are passed unchanged, and the subscriber receives the device it
        // serves.
        return CharacteristicSubscriber(crcMatcher, inverters, device, "A9DB3C4F-B6EA-5CBE-ABFE-DE385742A58C", "BF3239AC-6573-6398-9717-BF4357083AB3", deviceDataUpdatedListener, logModel)
    }

    companion object {
    }

    /**
     * Uses the five-argument RetryPolicy with both zero slots and the BTA333 setting, unlike the
     * BT352 profile's three-argument form.
     */
    private val deviceConfig = RetryPolicy(0, DeviceConstants.genControlPrimary, DeviceConstants.genControlSecondary, 0, DeviceConstants.bta333Setting)
}
