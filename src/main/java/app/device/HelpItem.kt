/*
 * Pairs a HelpIds display-name id with a string identifier; two shared instances cover firmware
 * update and the manual.
 */
package app.device

import app.ble.model.HelpIds

data class HelpItem(
    val displayName: Int,
    val url: String
) {
    companion object {
        val updateFirmwareItem = HelpItem(HelpIds.updateFirmware, "update_firmware")
        val manualItem = HelpItem(HelpIds.operatorsManual, "operators_manual")
    }
}
