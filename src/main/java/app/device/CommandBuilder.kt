/*
 * Builds fixed-length command frames by formatting a leading byte, a rolling sequence number and
 * the command as hex, then decoding them to bytes.
 */
package app.device

import app.ble.codec.HexCodec
import java.util.concurrent.atomic.AtomicInteger

class CommandBuilder {

    private val counter = AtomicInteger(0)
    private val commandFormat = "55%02x%02x0000000000000000000000000000"

    fun buildCommand(command: Int): ByteArray {
        // The command must fit in one byte, because a larger value adds hex digits and lengthens
        // the frame.
        val instruction = String.format(commandFormat, nextSequence(), command)
        return HexCodec.decode(instruction)
    }

    // Sequence numbers cycle through 0..255.
    fun nextSequence(): Int {
        synchronized(counter) {
            counter.compareAndSet(256, 0)
            return counter.getAndIncrement()
        }
    }
}
