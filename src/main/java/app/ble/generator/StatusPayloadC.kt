/*
 * Reads the V2 work-mode notification at fixed offsets. One-byte fields use readUnsignedByte and
 * two-byte fields use readUInt16LittleEndian at offsets 3, 5, 8 and 10. batteryLevel at offset 12
 * is the highest byte read.
 */
package app.ble.generator

import app.ble.codec.readUInt16LittleEndian
import app.ble.codec.readUnsignedByte

class StatusPayloadC(d: ByteArray) : StatusResponseV2() {
    val fuel = d.readUnsignedByte(0)
    val hours = d.readUnsignedByte(1)
    val minutes = d.readUnsignedByte(2)
    val power = d.readUInt16LittleEndian(3)
    val lapHours = d.readUInt16LittleEndian(5)
    val lapMinutes = d.readUnsignedByte(7)
    val hibernateTimer = d.readUInt16LittleEndian(8)
    val shutdownTime = d.readUInt16LittleEndian(10)
    val batteryLevel = d.readUnsignedByte(12)
}
