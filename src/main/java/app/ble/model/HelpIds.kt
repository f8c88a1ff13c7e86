package app.ble.model

import com.vallerix.gencontrol.R

/**
 * Titles of the help list's fixed entries.
 */
object HelpIds {
    val updateFirmware = R.string.software_update
    val operatorsManual = R.string.device_GC_operators_manual
}
