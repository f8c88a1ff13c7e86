/*
 * Wraps one byte as two-digit uppercase hex and flags value 0x11.
 */
package app.generator

import app.ble.codec.toUnsigned

class HexByte(b: Byte) {

    val hex = String.format("%02X", b)

    val isSpecial = b.toUnsigned() == 0x11

    companion object {

    }
}
