/*
 * Builds a receiver that copies adapter state broadcasts into the given ObservableBoolean,
 * clearing it while the adapter is off or turning off and setting it when the adapter is on.
 */
package app.device

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableBoolean
import app.log.Logger

object BluetoothReceiverFactory {
fun createBluetoothStateReceiver(bluetoothOn: ObservableBoolean): BroadcastReceiver {
    return object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                // A missing extra yields -1, and -1 matches no branch.
                val adapterState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                Logger.broadcaster.verbose("BLEBroadcastReceiver: $adapterState")
                when (adapterState) {
                    // STATE_TURNING_ON matches no branch, so the flag stays as it was.
                    BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> {
                        bluetoothOn.set(false)
                    }
                    BluetoothAdapter.STATE_ON -> {
                        bluetoothOn.set(true)
                    }
                }
            }
        }
    }
}
}
