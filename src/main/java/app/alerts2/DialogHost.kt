/*
 * Lets alert logic open and close dialogs by alert type or tag, optionally tied to one inverter
 * slot.
 */
package app.alerts2

import app.ble.generator.InverterSlot

interface DialogHost {
    fun showDialog(type: AlertType, slot: InverterSlot? = null)
    fun dismissDialogByTag(tag: String, slot: InverterSlot? = null)
    fun dismissAllDialogs(dialogTags: List<String>)
}

typealias AlertListener = DialogHost
