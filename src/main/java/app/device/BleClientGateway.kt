/*
 * Provides the DeviceConnector operations on top of an RxBleClient. Scanning, connecting and
 * service discovery return Rx streams that are both subscribed and observed on the io scheduler,
 * so neither the BLE work nor downstream handlers run on the caller's thread. The capability
 * checks pass straight through to DeviceEnvironment, and bleDeviceFor turns a stored MAC address
 * into a device handle.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleDeviceServices
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class BleClientGateway(private val bleClient: RxBleClient) : DeviceConnector {

    override fun scanForDevices(
        allowedDevices: List<DeviceProfile<*>>,
        macAddresses: List<String>?
    ): Observable<ScanResult> {
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
            .build()

        // The filter narrows the scan only when there is exactly one entry: with profiles [A, B],
        // or with two MACs or a null list, it sets no name or address, so every advertising device
        // comes through and callers must filter the results.
        val builder = ScanFilter.Builder().apply {
            if (allowedDevices.size == 1) {
                setDeviceName(
                    allowedDevices.single().name
                )
            }
            if (macAddresses != null && macAddresses.size == 1) {
                setDeviceAddress(macAddresses.single())
            }
        }
        val filter = builder.build()
        // The scan keeps emitting until it is unsubscribed, because this method sets no timeout.
        return bleClient.scanBleDevices(settings, filter)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    override fun connectDevice(
        bleDevice: RxBleDevice,
        autoConnect: Boolean
    ): Observable<RxBleConnection> {
        // autoConnect is passed unchanged to RxAndroidBle, where true waits for the device to come
        // into range instead of failing fast.
        return bleDevice.establishConnection(autoConnect)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    override fun hasBleFeature(context: Context): Boolean {
        return DeviceEnvironment.hasBleFeature(context)
    }

    /**
     * The annotation only silences a lint check and does not affect behaviour.
     */
    @SuppressLint("WrongConstant")
    override fun isBluetoothEnabled(context: Context): Boolean {
        return DeviceEnvironment.isBluetoothEnabled(context)
    }

    override fun isLocationEnabled(context: Context): Boolean {
        return DeviceEnvironment.isLocationEnabled(context)
    }

    override fun getCharacteristics(connection: RxBleConnection): Single<RxBleDeviceServices> {
        // The returned Single emits the discovered services once, on the io scheduler.
        return connection.discoverServices()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    override fun bleDeviceFor(pairedMac: String): RxBleDevice {
        // This only returns a handle for the address and does not open a connection.
        return bleClient.getBleDevice(pairedMac)
    }


}
