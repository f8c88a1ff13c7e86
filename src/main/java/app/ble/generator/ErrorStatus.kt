/*
 * Wraps a status byte, decoding its unsigned value into an `ErrorCode`; only
 * ENGINE_SHUTDOWN_FAILURE counts as fatal.
 */
package app.ble.generator

import app.ble.codec.toUnsigned

class ErrorStatus(b: Byte) {

    private val hexCode: String = "%02X".format(b)
    val errorCode: ErrorCode = ErrorCode.fromCode(b.toUnsigned())
    val isFatal: Boolean
        get() = errorCode == ErrorCode.ENGINE_SHUTDOWN_FAILURE
}
