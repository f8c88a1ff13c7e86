/*
 * Holds two device slots and fills them from a Bluetooth name and MAC address. A lazily fetched
 * factory turns the name into a device type, which creates the connection for the address. The
 * chosen slot takes it through setDevice, which also clears the old device's connection.
 */
package app.alerts

import android.content.SharedPreferences
import app.ble.generator.InverterSlot
import app.device.DeviceConnection
import app.device.DeviceTypeFactory

abstract class DualSlotManager<SLOT : DeviceSlot>(firstSlot: SLOT, secondSlot: SLOT, private val preciseDeviceTypeFactory: dagger.Lazy<DeviceTypeFactory>): DualDeviceSource {

    val primarySlot = firstSlot
    val secondarySlot = secondSlot
    val slots = listOf(primarySlot, secondarySlot)

    override val primaryDevice get() = primarySlot.device
    override val secondaryDevice get() = secondarySlot.device

    abstract fun loadPreferences(prefs: SharedPreferences)

    /**
     * Throws IllegalArgumentException when the factory knows no type for the name or the type
     * creates no device.
     */
    private fun resolveDevice(bluetoothName: String, macAddress: String): DeviceConnection<*> =
        preciseDeviceTypeFactory.get().createDeviceType(bluetoothName)?.createDevice(macAddress)
            ?: throw IllegalArgumentException("unknown device type: $bluetoothName")

    open fun connectPrimary(macAddress: String, bluetoothName: String) {
        primarySlot.setDevice(resolveDevice(bluetoothName, macAddress))
    }

    open fun connectSecondary(macAddress: String, bluetoothName: String) {
        secondarySlot.setDevice(resolveDevice(bluetoothName, macAddress))
    }

    /**
     * Any value other than PRIMARY selects the secondary slot.
     */
    fun getSlot(generator: InverterSlot): SLOT =
        if (generator == InverterSlot.PRIMARY) primarySlot else secondarySlot
}
