/*
 * Lets the presenter show an alarm for a battery status.
 */
package app.ui2

import app.ble.protocol.BatteryStatus

interface DashboardView {

    fun showAlarm(status: BatteryStatus)

}
