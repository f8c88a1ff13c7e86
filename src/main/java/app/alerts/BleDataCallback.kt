package app.alerts

import androidx.databinding.j_2

interface BleDataCallback : j_2 {
    fun onDisconnected()
    /**
     * The payload is nullable, so implementations must handle a missing value.
     */
    fun onDataReceived(value: ByteArray?, deviceAddress: String)
}
