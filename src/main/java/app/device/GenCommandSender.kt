/*
 * Base for the write side of a generator link: sendCommand encodes an integer through
 * CommandBuilder, and sendRaw writes bytes unchanged. Both write to the characteristic whose UUID
 * string is given at construction. Both paths resolve that characteristic on the connection,
 * switch it to write-without-response, write, and only log the outcome; errors are not passed back
 * to the caller. A null connection sends nothing, and the UUID is not even parsed. The class is
 * abstract because it leaves all five GenEventListener callbacks to subclasses. The four open
 * hooks it adds default to no-ops.
 */
package app.device

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.codec.HexCodec
import app.ble.generator.InverterSlot
import app.log.Logger
import com.polidea.rxandroidble2.RxBleConnection
import java.util.UUID

abstract class GenCommandSender(private var characteristicToWrite: String) : GenEventListener {
    private val encoder = CommandBuilder()

    private fun doNothing() {}

    fun sendCommand(connection: RxBleConnection?, command: Int) {
        // %02x prints the command as at least two hex digits, e.g. 10 becomes 0a.
        Logger.broadcaster.verbose("Send command: %02x", command)
        val data = encoder.buildCommand(command)
        connection?.getCharacteristic(UUID.fromString(characteristicToWrite))?.subscribe(
            {
                // Without a response the write completes without a device acknowledgement; the
                // logged result is the byte array RxAndroidBle reports as written.
                it.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                connection.writeCharacteristic(it, data).doOnSuccess { data -> Logger.broadcaster.verbose("Write result: %s", HexCodec.toHex(data)) }
                    .subscribe(
                        { Logger.broadcaster.verbose("command $command succeeded") },
                        { t -> Logger.broadcaster.verboseThrowableMessage(t, "Write error $command") })
            },
            { t -> Logger.broadcaster.debugThrowableMessage(t, "getting characteristics failed") })
    }

    fun sendRaw(connection: RxBleConnection?, data: ByteArray) {
        connection?.getCharacteristic(UUID.fromString(characteristicToWrite))?.subscribe(
            {
                it.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                connection.writeCharacteristic(it, data).subscribe(
                    { v ->
                        Logger.broadcaster.verbose("Write result for ${HexCodec.toHex(data)}: ${HexCodec.toHex(v)}")
                    },
                    { e -> Logger.broadcaster.debugThrowableMessage(e, "send Raw failed") })
            },
            { t -> Logger.broadcaster.debugThrowableMessage(t, "getting characteristics failed") })
    }

    /**
     * Optional hooks that subclasses override only where they need them.
     */
    open fun onGenStatus(gen: InverterSlot, charging: Boolean) {
        doNothing()
    }

    open fun onGenAdded(gen: InverterSlot) {
        doNothing()
    }

    open fun onGenRemoved(gen: InverterSlot) {
        doNothing()
    }

    open fun onGenStateChanged(gen: InverterSlot, status: Boolean) {
        doNothing()
    }

}
