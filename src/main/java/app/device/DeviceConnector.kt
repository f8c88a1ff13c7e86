package app.device

import android.content.Context
import g6.e_2
import q8.l_2
import q8.s_2
import w5.m0_2
import w5.n0_2
import w5.o0_2

/**
 * Bluetooth checks, scanning, connecting and characteristic discovery that device types go
 * through.
 */
interface DeviceConnector {

    fun isBluetoothEnabled(context: Context): Boolean

    fun isLocationEnabled(context: Context): Boolean

    fun hasPermissions(context: Context): Boolean

    fun getCharacteristics(
        connection: m0_2
    ): s_2<o0_2>

    fun connectDevice(
        scannedDevice: n0_2,
        autoConnect: Boolean
    ): l_2<m0_2>


    fun helpItemFor(deviceName: String): n0_2

    fun scanForDevices(devices: List<Device<*>>, allowedNames: List<String>): l_2<e_2>

}
