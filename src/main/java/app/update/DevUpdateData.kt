/*
 * Carries one device's firmware update details: device identity, download url and file name, new
 * version text, firmware format and inverter slot.
 */
package app.update

import app.ble.generator.InverterSlot
import app.device.FirmwareFormat

class DevUpdateData(
    val mac: String,
    val deviceName: String,
    val productName: String,
    val url: String,
    val fileName: String,
    val newVersionStr: String,
    val softType: FirmwareFormat,
    val gen: InverterSlot
) {
    /**
     * Leaves gen out of the text.
     */
    override fun toString(): String =
        "DevUpdateData(mac='$mac', deviceName='$deviceName', productName='$productName', url='$url', " +
            "fileName='$fileName', newVersionStr='$newVersionStr', softType=$softType)"
}
