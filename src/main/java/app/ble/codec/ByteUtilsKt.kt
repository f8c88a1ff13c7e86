/*
 * Helpers for reading fields out of BLE byte arrays: bit tests, unsigned byte reads, 16-bit reads
 * in either byte order, and a packed-BCD decode. Each is also exposed as a plain top-level
 * function under its own JVM name.
 */
package app.ble.codec

fun isBitSet(value: Byte, bitIndex: Int): Boolean = testBit(value, bitIndex)

fun decodeBcd(value: Byte): Float {
    val v = value.toInt()
    // The high nibble gives the integer part and the low nibble the tenths, so 0x25 gives 2 + 0.5
    // = 2.5.
    return ((v and 0xF0) shr 4) + ((v and 0x0F) / 10.0f)
}

fun ByteArray.decodeBcdAt(start: Int): Float = decodeBcd(this[start])

fun testBit(data: Byte, bit: Int): Boolean = (data.toInt() shr bit) and 0x01 == 0x01

fun ByteArray.readUnsignedByte(offset: Int): Int = this[offset].toUnsigned()

fun ByteArray.readUInt16BigEndian(offset: Int): Int = this[offset].toUnsigned() * 256 + this[offset + 1].toUnsigned()

fun ByteArray.readUInt16LittleEndian(offset: Int): Int = this[offset].toUnsigned() + this[offset + 1].toUnsigned() * 256

fun Byte.toUnsigned(): Int = toInt() and 0xFF

@JvmName("byteIsBitSet")
fun Byte.isBitSet(bitIndex: Int): Boolean = isBitSet(this, bitIndex)

@JvmName("unsignedByteAt")
fun readUnsignedByte(data: ByteArray, offset: Int): Int = data.readUnsignedByte(offset)

@JvmName("uInt16LittleEndianAt")
fun readUInt16LittleEndian(data: ByteArray, offset: Int): Int = data.readUInt16LittleEndian(offset)

@JvmName("unsignedOf")
fun toUnsigned(value: Byte): Int = value.toUnsigned()
