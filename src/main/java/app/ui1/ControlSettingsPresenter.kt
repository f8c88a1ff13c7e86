package app.ui1

import app.device.ControlMode

/**
 * Handles the taps on a device-family row (item_select_device).
 */
interface ControlSettingsPresenter {
    fun onItemClick(item: ControlMode?)
    fun onItemLongClick(item: ControlMode?): Boolean
}
