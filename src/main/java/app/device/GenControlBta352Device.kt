/*
 * Describes the "GenControl-BT352" generator profile, which needs bonding, has no numeric code and
 * accepts MCU firmware only. It makes a new GeneratorStatusV1 holding the low-fuel text for each
 * device. Its sessions are DeviceSession objects that share the injected preferences, device
 * source, command sender, data listener and log model.
 */
package app.device

import javax.inject.Inject

import android.content.SharedPreferences
import app.alerts.DualDeviceSource
import app.ble.generator.CharacteristicSubscriber
import app.ble.generator.DeviceSession
import app.ble.generator.GeneratorStatusV1
import app.ble.generator.InverterControlService
import app.ble.generator.ShutdownTimer2
import app.ble.model.DeviceConstants
import app.ble.model.ObservableText

class GenControlBta352Device @Inject constructor(
    private val inverters: DualDeviceSource,
    private val bleCommandSender: InverterControlService,
    private val sharedPreferences: SharedPreferences,
    private val deviceDataUpdatedListener: CharacteristicSubscriber.DataListener,
    private val logModel: ObservableText,
    private val lowFuelString: String
) : DeviceProfile<GeneratorStatusV1>("GenControl-BT352",
    bonding=true,
    null,
    setOf(FirmwareFormat.MCU),
    null,
    "RYi2322BTA",
    ShutdownTimer2.values(),
    bleCommandSender,
    "https://manuals.example/outdoor-generator/app/owners-manual") {

    /**
     * Returns the single RetryPolicy built below on every read.
     */
    override val config: RetryPolicy get() {
        return deviceConfig
    }

    override fun createDeviceData(): GeneratorStatusV1 {
        return GeneratorStatusV1(lowFuelString)
    }

    override fun createDevice(device: BleDevice<GeneratorStatusV1>): DeviceSession {
        // The command sender passed to the base profile is also handed to each session, so both
        // use the same instance.
        return DeviceSession(sharedPreferences, inverters, bleCommandSender, deviceDataUpdatedListener, device, logModel)
    }

    companion object {

    }

    /**
     * Three-argument RetryPolicy with only the two GenControl connection constants.
     */
    private val deviceConfig = RetryPolicy(0, DeviceConstants.genControlPrimary, DeviceConstants.genControlSecondary)
}
