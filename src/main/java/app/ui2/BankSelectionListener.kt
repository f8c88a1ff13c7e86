/*
 * A callback receiving the ExtendedBatteryStatus of a selected bank.
 */
package app.ui2

import app.ble.protocol.ExtendedBatteryStatus

interface BankSelectionListener {
	fun onBankSelected(extBatStatus : ExtendedBatteryStatus)
}
