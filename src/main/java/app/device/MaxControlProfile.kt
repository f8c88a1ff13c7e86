/*
 * Defines the concrete profile for devices advertising as MaxControl-BM75KW. It requires bonding,
 * uses the ShutdownTimer codes as characteristics and the injected command writer as its protocol.
 * createDevice wires each connection to a TelemetryNotifyHandler built from the payload validator,
 * the writer, a fixed characteristic UUID, shared preferences, the slot source and the data
 * listener.
 */
package app.device

import javax.inject.Inject

import android.content.SharedPreferences
import app.alerts.DualDeviceSource
import app.ble.generator.CharacteristicSubscriber
import app.ble.generator.ShutdownTimer
import app.checksum.PayloadValidator
import app.generator.telemetry.CharacteristicWrite
import app.generator.telemetry.TelemetryData
import app.generator.telemetry.TelemetryNotifyHandler

class MaxControlProfile @Inject constructor(
    private val crcMatcher: PayloadValidator,
    private val inverters: DualDeviceSource,
    private val bleCommandSender: CharacteristicWrite,
    private val sharedPreferences: SharedPreferences
) : DeviceProfile<TelemetryData>(
    name = "MaxControl-BM75KW",
    bonding = true,
    manufacturerId = "414456",
    characteristics = ShutdownTimer.values() as Array<CodeProvider>,
    protocol = bleCommandSender,
    manualUrl = "https://tools-vendor.example/generator/app/operatorsmanual"
) {

    companion object Defaults

    /**
     * This field is injected after construction, so calling createDevice before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var deviceDataUpdatedListener: CharacteristicSubscriber.DataListener

    /**
     * Every setting is left at the RetryPolicy defaults.
     */
    override val config = RetryPolicy()

    override fun createDeviceData(): TelemetryData {
        return TelemetryData()
    }

    override fun createDevice(device: DeviceConnection<TelemetryData>): TelemetryNotifyHandler {
        return TelemetryNotifyHandler(
            crcMatcher,
            bleCommandSender,
            "0000FF01-2000-1001-8000-00805F9B35FB",
            sharedPreferences,
            device,
            inverters,
            deviceDataUpdatedListener
        )
    }

}
