package app.alerts

import androidx.databinding.Observable

interface BleDataCallback : Observable {
    fun onDisconnected()
    /**
     * A notification's payload and the characteristic it came from (DeviceConnection.sendData).
     */
    fun onDataReceived(value: ByteArray, deviceAddress: String)
}
