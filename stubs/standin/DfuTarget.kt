/*
 * Stand-in for a unit's DFU target: the legacy Nordic DFU bootloader a unit's BLE chip runs to take new firmware from
 * DfuService (Nordic DFU library 1.11.1, LegacyDfuImpl); no unit can be had here. The start joins one to Android's
 * Bluetooth for each unit of the units file: a GATT connect through Android's Bluetooth (the DFU library's; the app's
 * own go through StandInBleClient) reaches it.
 *
 * Its GATT table: service 00001530-1212-EFDE-1523-785FEABCD123 with the control point 1531 (write, notify), the packet
 * 1532 (write without response) and the version 1534 (read: 0.8, a bootloader that wants an init packet). Control point:
 * 01 t starts (the packet then carries the softdevice, bootloader and application sizes, uint32 LE each), 02 00 / 02 01
 * frame the init packet sent on the packet, 08 n asks for a packet receipt notification (11, bytes received uint32 LE)
 * every n packets of the image, 03 receives the image on the packet, 04 validates it (its CRC-16/CCITT-FALSE against
 * the init packet's last two bytes), 05 activates it and resets (the target disconnects). Requests are answered 10, op
 * code, status (1 success, 2 invalid state, 3 not supported, 5 CRC error).
 */
package standin

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import app.checksum.ChecksumCalculator
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.Executors

class DfuTarget(private val mac: String, private val disconnect: () -> Unit) {

    companion object {
        private fun uuid(n: Int) = UUID.fromString("0000%04X-1212-EFDE-1523-785FEABCD123".format(n))
        val SERVICE: UUID = uuid(0x1530)
        val CONTROL_POINT: UUID = uuid(0x1531)
        val PACKET: UUID = uuid(0x1532)
        val VERSION: UUID = uuid(0x1534)
        private val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")
        private const val SUCCESS = 1
        private const val INVALID_STATE = 2
        private const val NOT_SUPPORTED = 3
        private const val CRC_ERROR = 5
        private const val CONNECTION_INTERVAL_MS = 15L
    }

    val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        addCharacteristic(BluetoothGattCharacteristic(CONTROL_POINT, BluetoothGattCharacteristic.PROPERTY_WRITE or
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, PERMISSION_WRITE).apply {
            addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        })
        addCharacteristic(BluetoothGattCharacteristic(PACKET, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, PERMISSION_WRITE))
        // Robolectric's GATT answers a read with the client's characteristic's own value, which the library clears
        // before it reads: the version keeps its value.
        addCharacteristic(object : BluetoothGattCharacteristic(VERSION, PROPERTY_READ, PERMISSION_READ) {
            override fun setValue(value: ByteArray?) = super.setValue(value ?: byteArrayOf(8, 0))
        }.apply { value = null })
    }
    val controlPoint: BluetoothGattCharacteristic = service.getCharacteristic(CONTROL_POINT)

    /**
     * The radio: Android's callbacks and the target's answers go out in order on one thread, as a binder thread's, each
     * at the link's next connection event (the library waits for some callbacks only once it has made its call).
     */
    private val radio = Executors.newSingleThreadExecutor { Thread(it, "DFU target $mac").apply { isDaemon = true } }
    private fun air(event: () -> Unit) = radio.execute { Thread.sleep(CONNECTION_INTERVAL_MS); event() }
    private lateinit var gatt: BluetoothGatt
    private lateinit var app: BluetoothGattCallback

    /** What the packet characteristic carries now: the sizes after 01, the init packet after 02 00, the image after 03. */
    private var receiving: Int? = null
    private var imageSize = 0
    private val init = ByteArrayOutputStream()
    private val image = ByteArrayOutputStream()
    private var receiptEvery = 0
    private var packets = 0

    /**
     * The link between the target and the app's [callback] on [gatt]: what Android calls on the callback goes out on
     * the radio, and each write reaches the target after its own callback.
     */
    fun link(gatt: BluetoothGatt, callback: BluetoothGattCallback): BluetoothGattCallback {
        this.gatt = gatt
        app = callback
        return object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) =
                air { app.onConnectionStateChange(g, status, state) }
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = air { app.onServicesDiscovered(g, status) }
            override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
                air { app.onCharacteristicRead(g, c, value, status) }
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) =
                air { app.onDescriptorWrite(g, d, status) }
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                val value = c.value.clone()
                air {
                    app.onCharacteristicWrite(g, c, status)
                    if (c.uuid == CONTROL_POINT) request(value) else packet(value)
                }
            }
        }
    }

    private fun log(text: String) = println("stand-in $mac: DFU target: $text")

    private fun uint32(value: ByteArray, at: Int) = ByteBuffer.wrap(value, at, 4).order(ByteOrder.LITTLE_ENDIAN).int

    /** A notification on the control point, once the app has switched them on. */
    private fun notify(value: ByteArray) {
        if (controlPoint.getDescriptor(CCCD).value?.firstOrNull() != 1.toByte()) return
        controlPoint.value = value
        app.onCharacteristicChanged(gatt, controlPoint, value)
    }

    private fun respond(op: Int, status: Int) = notify(byteArrayOf(0x10, op.toByte(), status.toByte()))

    private fun request(value: ByteArray) {
        when (val op = value[0].toInt()) {
            1 -> receiving = 1
            2 -> if (value.getOrNull(1) == 0.toByte()) { init.reset(); receiving = 2 } else {
                receiving = null
                log("init packet: ${init.size()} bytes")
                respond(2, SUCCESS)
            }
            8 -> receiptEvery = (value[1].toInt() and 0xFF) or ((value[2].toInt() and 0xFF) shl 8)
            3 -> if (imageSize == 0) respond(3, INVALID_STATE) else { image.reset(); packets = 0; receiving = 3 }
            4 -> {
                val crc = ChecksumCalculator.calculate(image.toByteArray())
                val bytes = init.toByteArray()
                val expected = if (bytes.size < 2) -1 else (bytes[bytes.size - 2].toInt() and 0xFF) or ((bytes.last().toInt() and 0xFF) shl 8)
                log("validate: CRC %04X, the init packet's %04X".format(crc, expected))
                respond(4, if (image.size() == imageSize && crc == expected) SUCCESS else CRC_ERROR)
            }
            5 -> {
                log("activate and reset: runs the new image (${image.size()} bytes), disconnects")
                disconnect()
            }
            6 -> disconnect()
            else -> respond(op, NOT_SUPPORTED)
        }
    }

    private fun packet(value: ByteArray) {
        when (receiving) {
            1 -> {
                imageSize = uint32(value, 0) + uint32(value, 4) + uint32(value, 8)
                receiving = null
                log("start: softdevice ${uint32(value, 0)}, bootloader ${uint32(value, 4)}, application ${uint32(value, 8)} bytes")
                respond(1, SUCCESS)
            }
            2 -> init.write(value)
            3 -> {
                image.write(value)
                packets++
                if (receiptEvery > 0 && packets % receiptEvery == 0) {
                    notify(ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put(0x11).putInt(image.size()).array())
                }
                if (image.size() >= imageSize) {
                    receiving = null
                    log("image received: ${image.size()} bytes in $packets packets")
                    respond(3, SUCCESS)
                }
            }
        }
    }
}
