/*
 * Callback that receives a battery bank status and whether it is the top bank.
 */
package app.ui2

import app.ble.protocol.ExtendedBatteryStatus

fun interface BankSetupCallback {
    fun setupBank(bank: ExtendedBatteryStatus, top: Boolean)
}
