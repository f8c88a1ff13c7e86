/*
 * Maps Bluetooth names and user control modes to the ten injected DeviceProfile instances. Each
 * lookup returns those same injected objects, not new ones.
 */
package app.device

import javax.inject.Inject

class DeviceRegistry @Inject constructor(
    private val deviceGCRY23BT: GenControlDevice2,
    private val deviceGCBTA333: GenControlBta333Device,
    private val deviceGCRRYI1000BG: GenConDevice,
    private val deviceGCRRYI1802B5: GenConDevice2,
    private val deviceTypeGCRYI818BG: InverterDeviceSpec,
    private val deviceBM75KW: MaxControlProfile,
    private val deviceEGI2300: Egi2300DeviceType,
    private val deviceEGI4000: Egi4000DeviceType,
    private val deviceGCE340: GenControlDevice,
    private val deviceGCBTA352: GenControlBta352Device) : DeviceTypeFactory {


    /**
     * Holds all ten profiles, the search space for createDeviceType.
     */
    private val allDevices = listOf(deviceGCRY23BT, deviceGCBTA333, deviceGCE340, deviceGCBTA352, deviceGCRRYI1000BG, deviceGCRRYI1802B5, deviceTypeGCRYI818BG, deviceBM75KW, deviceEGI2300, deviceEGI4000)

    override fun createDeviceType(bluetoothName: String): DeviceProfile<*>? {
        // Needs an exact, case-sensitive name match. Returns the first match in list order, or
        // null when no profile's name equals bluetoothName.
        return allDevices.find { it.name == bluetoothName }
    }

    override fun getAllDeviceTypes(): List<DeviceProfile<*>> {
        // Returns five of the ten profiles, built fresh on each call rather than taken from
        // allDevices.
        return listOf(deviceGCRY23BT, deviceGCBTA333, deviceGCE340, deviceGCRRYI1802B5, deviceTypeGCRYI818BG)
    }

    override fun getDeviceTypesFor(userDeviceType: ControlMode): List<DeviceProfile<*>> {
        // A when expression with no else, so each new ControlMode value needs its own branch here.
        return when (userDeviceType) {
            ControlMode.POWER_BANK -> listOf(deviceGCRRYI1000BG, deviceGCRRYI1802B5, deviceTypeGCRYI818BG)
            ControlMode.GEN_CONTROL -> listOf(deviceGCRY23BT, deviceGCBTA333, deviceGCE340, deviceGCBTA352)
            ControlMode.BLACK_MAX -> listOf(deviceBM75KW)
            ControlMode.ECHO -> listOf(deviceEGI2300, deviceEGI4000)
        }
    }
}
