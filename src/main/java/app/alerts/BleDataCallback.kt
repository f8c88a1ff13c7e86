package app.alerts

import androidx.databinding.Observable

interface BleDataCallback : Observable {
    fun onDisconnected()
    /**
     * The payload is nullable, so implementations must handle a missing value.
     */
    fun onDataReceived(value: ByteArray?, deviceAddress: String)
}
