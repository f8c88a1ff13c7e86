/*
 * Single callback through which the presenter reports each battery bay status change to the view.
 */
package app.ui2

import app.ble.protocol.BatteryStatus

interface PowerBoxView {
    fun setModuleActive(slot: BatteryStatus, active: Boolean)
}
