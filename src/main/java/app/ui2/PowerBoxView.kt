package app.ui2

import app.alerts.DeviceSlot

interface PowerBoxView {
    /**
     * active is true for the primary inverter's bays and false for the secondary's.
     */
    fun setModuleActive(slot: DeviceSlot, active: Boolean)
}
