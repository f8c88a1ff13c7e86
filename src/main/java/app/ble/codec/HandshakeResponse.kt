/*
 * Carries a handshake reply, the magic to persist, and the extracted mask.
 */
package app.ble.codec

data class HandshakeResponse(val responseToSendToMcu: ByteArray, val magicToSave: ByteArray, private val mask: ByteArray)
