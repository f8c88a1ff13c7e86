package app.device

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.codec.HexCodec
import app.ble.generator.InverterSlot
import app.log.a_2
import w5.m0_2
import java.util.UUID

/**
 * Base for command senders with no-op status hooks. The GenEventListener callbacks are left to
 * subclasses. characteristicToWrite must parse as a UUID, or each send throws.
 */
abstract class GenCommandSender(private var characteristicToWrite: String) : GenEventListener {
    private val encoder = CommandBuilder()

    private fun doNothing() {}

    fun sendCommand(connection: m0_2?, command: Int) {
        // %02x prints at least two hex digits, e.g. command 10 logs "0a".
        a_2.a("Send command: %02x", command)
        val data = encoder.buildCommand(command)
        // With a null connection nothing is written and no error is logged.
        connection?.f(UUID.fromString(characteristicToWrite))?.B(
            {
                // Written without a response, so success means only that the write was queued.
                it.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                connection.e(it, data).v { data -> a_2.a("Write result: %s", HexCodec.toHex(data)) }
                    .B(
                        { a_2.a("command $command succeeded") },
                        { t -> a_2.c(t, "Write error $command") })
            },
            { t -> a_2.f(t, "getting characteristics failed") })
    }

    fun sendRaw(connection: m0_2?, data: ByteArray) {
        // Same write path as sendCommand, but the bytes go out as given, without CommandBuilder.
        connection?.f(UUID.fromString(characteristicToWrite))?.B(
            {
                it.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                connection.e(it, data).B(
                    { v ->
                        a_2.a("Write result for ${HexCodec.toHex(data)}: ${HexCodec.toHex(v)}")
                    },
                    { e -> a_2.f(e, "send Raw failed") })
            },
            { t -> a_2.f(t, "getting characteristics failed") })
    }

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
