/*
 * Builds replies to an MCU handshake from the bytes it sends; isHandshakeRequest checks the fixed
 * prefix. buildResponse branches on byte 3: command 0x01 returns bytes 4 to 11 as the magic to
 * keep and puts the mask from bytes 12 to 15 into the reply. Any other command replies with the
 * saved magic reversed. Callers must persist magicToSave and pass it back in later calls.
 */
package app.ble.codec

object HandshakeResponseFactory {

private val HEADER_MAGIC: ByteArray = HexCodec.decode("55000D5454495F47454E435F5630310000")
private val CHECK_PREFIX: ByteArray = HexCodec.decode("AA000D")

fun getMagic(): ByteArray {
	return HEADER_MAGIC
}

/**
 * Builds a response to send to the MCU, as well as the magic sequence to store for future responses.
 */
fun buildResponse(mcuResponse: ByteArray, savedMagic: ByteArray): HandshakeResponse {
	// Inputs shorter than four bytes throw here, and the extract helpers need at least 16 bytes.
	val mcuCommand = mcuResponse[3]

	return when {
		mcuCommand == 0x01.toByte() -> buildInitResponse(mcuResponse)
		else -> buildSavedResponse(mcuResponse, savedMagic)
	}
}

private fun buildInitResponse(mcuResponse: ByteArray): HandshakeResponse {
	val magicToSave = extractMagic(mcuResponse)
	val mask = extractMask(mcuResponse)
	val responseToSend: ByteArray =
			HexCodec.decode("55000D010000000000000000") +
					mask +
					HexCodec.decode("00")
	return HandshakeResponse(responseToSend, magicToSave, mask)
}

private fun buildSavedResponse(mcuResponse: ByteArray, magic: ByteArray): HandshakeResponse {
	val mask = extractMask(mcuResponse)
	val responseToSend: ByteArray =
			HexCodec.decode("55000D00") +
					magic.reversedArray() +
					HexCodec.decode("0000000000")
	return HandshakeResponse(responseToSend, magic, mask)
}

private fun extractMagic(mcuResponse: ByteArray): ByteArray {
	// Bytes 4 through 11 of the received response
	return mcuResponse.sliceArray(4..11)
}

private fun extractMask(mcuResponse: ByteArray): ByteArray {
	// Bytes 12 through 15
	return mcuResponse.sliceArray(12..15)
}

fun isHandshakeRequest(mcuResponse: ByteArray): Boolean {
	return mcuResponse.sliceArray(0..2).contentEquals(CHECK_PREFIX)
}
}
