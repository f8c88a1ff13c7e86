/*
 * Supplies device type descriptors by name, as a full list, or per control mode.
 */
package app.device

interface DeviceTypeFactory {
    fun createDeviceType(deviceName: String): Device<*>?
    fun getAllDeviceTypes(): List<Device<*>>
    fun getDeviceTypesFor(userDeviceType: ControlMode): List<Device<*>>
}
