/*
 * Abstracts the BLE layer behind one interface. The capability checks (BLE feature, Bluetooth,
 * location) take a Context. The device operations return RxJava streams: resolve a device by name,
 * connect to it, discover its services, and scan, with results filtered by known device kinds and
 * an optional name list.
 */
package app.device

import android.content.Context
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleDeviceServices
import com.polidea.rxandroidble2.scan.ScanResult
import io.reactivex.Observable
import io.reactivex.Single

interface DeviceConnector {

    fun hasBleFeature(context: Context): Boolean

    fun isBluetoothEnabled(context: Context): Boolean

    fun isLocationEnabled(context: Context): Boolean

    fun getCharacteristics(
        connection: RxBleConnection
    ): Single<RxBleDeviceServices>

    fun connectDevice(
        scannedDevice: RxBleDevice,
        autoConnect: Boolean
    ): Observable<RxBleConnection>


    fun bleDeviceFor(deviceName: String): RxBleDevice

    fun scanForDevices(devices: List<Device<*>>, allowedNames: List<String>?): Observable<ScanResult>

}
