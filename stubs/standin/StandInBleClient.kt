/*
 * Stand-in for RxAndroidBle's RxBleClient, RxBleDevice and RxBleConnection (1.11.1) over the stand-in units
 * (StandInUnits, see StandInUnit.kt): the app's scanner, connection manager, handshakes and command senders run on
 * it unchanged. app.ble.BleHelperProvider builds it when the system property gencontrol.units names a units file.
 * The members the app does not call throw UnsupportedOperationException.
 */
package standin

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.os.ParcelUuid
import android.util.SparseArray
import com.polidea.rxandroidble2.ConnectionParameters
import com.polidea.rxandroidble2.NotificationSetupMode
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState
import com.polidea.rxandroidble2.RxBleCustomOperation
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleDeviceServices
import com.polidea.rxandroidble2.RxBleScanResult
import com.polidea.rxandroidble2.Timeout
import com.polidea.rxandroidble2.exceptions.BleAlreadyConnectedException
import com.polidea.rxandroidble2.exceptions.BleCharacteristicNotFoundException
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import com.polidea.rxandroidble2.internal.Priority
import com.polidea.rxandroidble2.scan.BackgroundScanner
import com.polidea.rxandroidble2.scan.ScanCallbackType
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanRecord
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class StandInBleClient : RxBleClient() {

    private val devices = ConcurrentHashMap<String, Device>()

    /** Set by [close]: the client hears no unit more. */
    @Volatile
    private var closed = false

    override fun getBleDevice(macAddress: String): RxBleDevice = device(macAddress)

    private fun device(mac: String): Device = devices.getOrPut(mac.uppercase()) { Device(mac.uppercase()) }

    /** Every unit in range and not connected advertises every [ADVERTISING_MS]; the filters' name and MAC apply. */
    override fun scanBleDevices(settings: ScanSettings, vararg filters: ScanFilter): Observable<ScanResult> =
        Observable.interval(0, ADVERTISING_MS, TimeUnit.MILLISECONDS).concatMapIterable {
            StandInUnits.all().filter { unit ->
                !closed && unit.inRange && device(unit.mac).connectionState == RxBleConnectionState.DISCONNECTED &&
                    (filters.isEmpty() || filters.any { it.admits(unit) })
            }
        }.map { ScanResult(device(it.mac), -60, System.nanoTime(), ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, Advertisement(it)) }

    private fun ScanFilter.admits(unit: StandInUnit): Boolean =
        (deviceName == null || deviceName == unit.name) && (deviceAddress == null || deviceAddress.equals(unit.mac, true))

    override fun getBondedDevices(): Set<RxBleDevice> = emptySet()

    override fun observeStateChanges(): Observable<State> = Observable.never()

    override fun getState(): State = State.READY

    override fun isScanRuntimePermissionGranted(): Boolean = true

    override fun getRecommendedScanRuntimePermissions(): Array<String> = emptyArray()

    @Deprecated("RxAndroidBle's old scan")
    override fun scanBleDevices(vararg filterServiceUUIDs: UUID): Observable<RxBleScanResult> = unsupported()

    override fun getBackgroundScanner(): BackgroundScanner = unsupported()

    /**
     * Ends the live connections without a word to the app and hears no unit more: its scans find none, its connects
     * never answer (a new app in the same process, as the next Robolectric test, gets a new client).
     */
    private fun close() {
        closed = true
        devices.values.forEach { it.link?.close(quietly = true) }
    }

    companion object {
        const val ADVERTISING_MS = 500L
        const val TICK_MS = 1000L

        /** How long a connect to a unit that does not answer takes to fail (Android's is about 30 s). */
        const val NO_ANSWER_MS = 5000L

        private const val GATT_CONN_TIMEOUT = 8
        private const val GATT_ERROR = 133

        @Volatile
        private var last: StandInBleClient? = null

        /** The client over the units of [file]; the file is read unless StandInUnits holds it already. */
        @Synchronized
        fun forUnits(file: File): StandInBleClient {
            if (StandInUnits.file != file.absoluteFile) StandInUnits.load(file)
            last?.close()
            return StandInBleClient().also { last = it }
        }

        /** Closes the last client (the tests' rule, after each test), so that nothing reaches the app that had it. */
        @Synchronized
        fun close() {
            last?.close()
            last = null
        }

        private fun unsupported(): Nothing = throw UnsupportedOperationException("not in the hardware stand-in")

        private fun log(mac: String, text: String) = println("stand-in $mac: $text")
    }

    private inner class Device(private val mac: String) : RxBleDevice {

        private val state = BehaviorSubject.createDefault(RxBleConnectionState.DISCONNECTED)

        @Volatile
        var link: Link? = null

        override fun getName(): String? = StandInUnits.find(mac)?.name

        override fun getMacAddress(): String = mac

        override fun observeConnectionStateChanges(): Observable<RxBleConnectionState> = state.distinctUntilChanged().skip(1)

        override fun getConnectionState(): RxBleConnectionState = state.value!!

        override fun establishConnection(autoConnect: Boolean): Observable<RxBleConnection> =
            Observable.create { connect(it) }

        override fun establishConnection(autoConnect: Boolean, operationTimeout: Timeout) = establishConnection(autoConnect)

        override fun getBluetoothDevice(): android.bluetooth.BluetoothDevice = unsupported()

        private fun connect(emitter: ObservableEmitter<RxBleConnection>) {
            if (closed) return
            synchronized(this) {
                if (state.value != RxBleConnectionState.DISCONNECTED) {
                    emitter.tryOnError(BleAlreadyConnectedException(mac))
                    return
                }
                state.onNext(RxBleConnectionState.CONNECTING)
            }
            val unit = StandInUnits.find(mac)
            if (unit == null || !unit.inRange) {
                val noAnswer = Completable.timer(NO_ANSWER_MS, TimeUnit.MILLISECONDS).subscribe {
                    state.onNext(RxBleConnectionState.DISCONNECTED)
                    emitter.tryOnError(BleDisconnectedException(mac, GATT_ERROR))
                }
                emitter.setCancellable {
                    noAnswer.dispose()
                    state.onNext(RxBleConnectionState.DISCONNECTED)
                }
                return
            }
            val link = try {
                Link(unit, Families.protocolFor(unit))
            } catch (e: Throwable) {
                log(mac, "cannot connect: $e")
                state.onNext(RxBleConnectionState.DISCONNECTED)
                emitter.tryOnError(e)
                return
            }
            val drop = {
                if (link.close()) {
                    log(mac, "out of range: connection lost")
                    state.onNext(RxBleConnectionState.DISCONNECTED)
                    emitter.tryOnError(BleDisconnectedException(mac, GATT_CONN_TIMEOUT))
                }
            }
            unit.outOfRange += drop
            emitter.setCancellable {
                unit.outOfRange -= drop
                if (link.close()) {
                    log(mac, "disconnected by the app")
                    state.onNext(RxBleConnectionState.DISCONNECTING)
                    state.onNext(RxBleConnectionState.DISCONNECTED)
                }
            }
            this.link = link
            state.onNext(RxBleConnectionState.CONNECTED)
            log(mac, "connected")
            emitter.onNext(link)
            link.start()
            if (!unit.inRange) drop()
        }
    }

    /**
     * One connection: the unit's family protocol (one per connection) runs on the connection's own thread, which
     * hands it the app's writes in order, ticks it every [TICK_MS] and sends its notifications.
     */
    private class Link(private val unit: StandInUnit, private val protocol: UnitProtocol) : RxBleConnection, UnitLink {

        private val gatt: List<BluetoothGattService> = protocol.services.map { (service, characteristics) ->
            BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                characteristics.forEach { addCharacteristic(characteristic(it)) }
            }
        }
        private val notifications = ConcurrentHashMap<UUID, Subject<ByteArray>>()
        private val closed = CompletableSubject.create()
        private val worker = ScheduledThreadPoolExecutor(1) { Thread(it, "stand-in ${unit.mac}").apply { isDaemon = true } }

        @Volatile
        private var open = true

        @Volatile
        private var mtu = 23

        private fun characteristic(uuid: UUID) = BluetoothGattCharacteristic(uuid,
            BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE or
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE).apply {
            addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE))
        }

        private fun find(uuid: UUID): BluetoothGattCharacteristic? =
            gatt.asSequence().flatMap { it.characteristics.asSequence() }.firstOrNull { it.uuid == uuid }

        /** Runs [call] on the connection's thread while the connection is open; what it throws is logged. */
        private fun onUnit(call: () -> Unit) = Runnable {
            if (open) {
                try {
                    call()
                } catch (e: Throwable) {
                    log("fails: $e")
                }
            }
        }

        fun start() {
            worker.execute(onUnit { protocol.onConnected(this) })
            worker.scheduleAtFixedRate(onUnit { protocol.tick() }, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS)
        }

        /** Ends the connection; false when it had ended already. [quietly]: the app is not told (its client is closed). */
        fun close(quietly: Boolean = false): Boolean {
            synchronized(this) {
                if (!open) return false
                open = false
            }
            worker.shutdown()
            if (quietly) return true
            val lost = BleDisconnectedException(unit.mac, BleDisconnectedException.UNKNOWN_STATUS)
            closed.onError(lost)
            notifications.values.forEach { it.onError(lost) }
            return true
        }

        override fun notify(characteristic: UUID, value: ByteArray) {
            if (open) notifications[characteristic]?.onNext(value.copyOf())
        }

        override fun log(text: String) = log(unit.mac, text)

        private fun <T> whileOpen(answer: () -> T): Single<T> = Single.fromCallable {
            if (!open) throw BleDisconnectedException(unit.mac, BleDisconnectedException.UNKNOWN_STATUS)
            answer()
        }

        override fun discoverServices(): Single<RxBleDeviceServices> = whileOpen { RxBleDeviceServices(gatt) }

        override fun discoverServices(timeout: Long, timeUnit: TimeUnit) = discoverServices()

        @Suppress("OVERRIDE_DEPRECATION")
        override fun getCharacteristic(characteristicUuid: UUID): Single<BluetoothGattCharacteristic> =
            whileOpen { find(characteristicUuid) ?: throw BleCharacteristicNotFoundException(characteristicUuid) }

        override fun setupNotification(characteristicUuid: UUID): Observable<Observable<ByteArray>> {
            if (!open) return Observable.error(BleDisconnectedException(unit.mac, BleDisconnectedException.UNKNOWN_STATUS))
            if (find(characteristicUuid) == null) return Observable.error(BleCharacteristicNotFoundException(characteristicUuid))
            val values = notifications.getOrPut(characteristicUuid) { PublishSubject.create<ByteArray>().toSerialized() }
            return Observable.just(values.hide()).concatWith(closed.toObservable())
        }

        override fun setupNotification(characteristic: BluetoothGattCharacteristic) = setupNotification(characteristic.uuid)

        override fun setupNotification(characteristicUuid: UUID, setupMode: NotificationSetupMode) = setupNotification(characteristicUuid)

        override fun setupNotification(characteristic: BluetoothGattCharacteristic, setupMode: NotificationSetupMode) =
            setupNotification(characteristic.uuid)

        override fun writeCharacteristic(characteristicUuid: UUID, data: ByteArray): Single<ByteArray> =
            getCharacteristic(characteristicUuid).flatMap { writeCharacteristic(it, data) }

        /** The write is handed to the family's onWrite (which logs it) on the connection's thread, in the order of the writes. */
        override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic, data: ByteArray): Single<ByteArray> =
            whileOpen {
                val value = data.copyOf()
                worker.execute(onUnit { protocol.onWrite(characteristic.uuid, value) })
                value
            }

        override fun requestMtu(mtu: Int): Single<Int> = whileOpen { mtu.coerceIn(23, 517).also { this.mtu = it } }

        override fun getMtu(): Int = mtu

        override fun setupIndication(characteristicUuid: UUID): Observable<Observable<ByteArray>> = unsupported()
        override fun setupIndication(characteristic: BluetoothGattCharacteristic): Observable<Observable<ByteArray>> = unsupported()
        override fun setupIndication(characteristicUuid: UUID, setupMode: NotificationSetupMode): Observable<Observable<ByteArray>> = unsupported()
        override fun setupIndication(characteristic: BluetoothGattCharacteristic, setupMode: NotificationSetupMode): Observable<Observable<ByteArray>> = unsupported()
        override fun readCharacteristic(characteristicUuid: UUID): Single<ByteArray> = unsupported()
        override fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Single<ByteArray> = unsupported()
        override fun createNewLongWriteBuilder(): RxBleConnection.LongWriteOperationBuilder = unsupported()
        override fun readDescriptor(serviceUuid: UUID, characteristicUuid: UUID, descriptorUuid: UUID): Single<ByteArray> = unsupported()
        override fun readDescriptor(descriptor: BluetoothGattDescriptor): Single<ByteArray> = unsupported()
        override fun writeDescriptor(serviceUuid: UUID, characteristicUuid: UUID, descriptorUuid: UUID, data: ByteArray): Completable = unsupported()
        override fun writeDescriptor(descriptor: BluetoothGattDescriptor, data: ByteArray): Completable = unsupported()
        override fun requestConnectionPriority(connectionPriority: Int, delay: Long, timeUnit: TimeUnit): Completable = unsupported()
        override fun observeConnectionParametersUpdates(): Observable<ConnectionParameters> = unsupported()
        override fun readRssi(): Single<Int> = unsupported()
        override fun <T : Any?> queue(operation: RxBleCustomOperation<T>): Observable<T> = unsupported()
        override fun <T : Any?> queue(operation: RxBleCustomOperation<T>, priority: Priority): Observable<T> = unsupported()

        companion object {
            private val CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        }
    }

    /**
     * The unit's advertisement and scan response, as Android hands them on: flags, the manufacturer specific data
     * (a test company id, then the profile's manufacturer id at bytes 7-9 and the firmware version a.b.c at bytes
     * 10-12, where BleScanner reads them), then the complete local name.
     */
    private class Advertisement(unit: StandInUnit) : ScanRecord {

        private val name = unit.name

        private val manufacturerData: ByteArray = manufacturerId(unit.name).chunked(2).map { it.toInt(16).toByte() }.toByteArray() +
            (unit["firmware"] ?: "1.0.0").split('.').map { it.trim().toInt().toByte() }.toByteArray()

        private val record: ByteArray = byteArrayOf(2, 0x01, FLAGS.toByte()) +
            byteArrayOf((3 + manufacturerData.size).toByte(), 0xFF.toByte(), (COMPANY and 0xFF).toByte(), (COMPANY shr 8).toByte()) +
            manufacturerData + byteArrayOf((1 + name.length).toByte(), 0x09) + name.toByteArray(Charsets.US_ASCII)

        override fun getAdvertiseFlags(): Int = FLAGS

        override fun getServiceUuids(): List<ParcelUuid>? = null

        override fun getManufacturerSpecificData(): SparseArray<ByteArray> = SparseArray<ByteArray>().apply { put(COMPANY, manufacturerData) }

        override fun getManufacturerSpecificData(manufacturerId: Int): ByteArray? = if (manufacturerId == COMPANY) manufacturerData else null

        override fun getServiceData(): Map<ParcelUuid, ByteArray> = emptyMap()

        override fun getServiceData(serviceDataUuid: ParcelUuid): ByteArray? = null

        override fun getTxPowerLevel(): Int = Int.MIN_VALUE

        override fun getDeviceName(): String = name

        override fun getBytes(): ByteArray = record.copyOf()

        companion object {
            /** LE general discoverable, BR/EDR not supported. */
            private const val FLAGS = 0x06

            /** 0xFFFF, the company id kept for tests. */
            private const val COMPANY = 0xFFFF

            /** The profiles' manufacturerId (app.device): "414456" for these, DeviceProfile's default for the others. */
            private fun manufacturerId(name: String) = when (name) {
                "GenControl-RY23BT", "GenControl-BTA333", "ECHO_EGi_2300", "MaxControl-BM75KW" -> "414456"
                else -> "504149"
            }
        }
    }
}
