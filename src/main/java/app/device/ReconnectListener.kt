/*
 * Describes a component that exposes the Bluetooth state, scans with reconnect settings and device
 * filters, reports the chosen mode and devices, and stops.
 */
package app.device

import androidx.databinding.ObservableBoolean

interface ReconnectListener {

    val bluetoothOn: ObservableBoolean

    fun onResult(userDeviceType: ControlMode, selectedGenerators: List<String>?, blockedDevices: List<String>?)

    fun startScan(reconnectSettings: ReconnectSettings, allowedDevices: List<Device<*>>, selectedGenerators: List<String>?, blockedDevices: List<String>?)

    fun stop()
    
}
