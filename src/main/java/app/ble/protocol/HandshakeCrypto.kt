package app.ble.protocol

import app.ble.codec.HexCodec
import app.log.Logger

/**
 * Cryptographic helpers for the two-phase BLE handshake:
 *   F0 – new device license exchange (challenge → XOR × 2 → build response)
 *   F1 – reconnect exchange (read stored key → build response)
 */
object HandshakeCrypto {

    // ---- Handshake phase 1: new license ----

    /**
     * Parses an F0 (new-device license) response payload.
     *
     * The 20-byte response contains:
     *   - Bytes  2– 7: [classA] key
     *   - Bytes  8–13: [classB] key
     *   - Bytes 14–19: [classC] key
     *
     * The three keys are XOR-merged in two rounds and the result is prefixed with
     * [HandshakeManager2.statusRequest] to form the outgoing frame.
     *
     * @return Pair of (accessCode hex-string, licenseResponse bytes)
     */
    fun parseHandshake(
        response: ByteArray
    ): Pair<String, ByteArray> {
        val classA = response.copyOfRange(2, 8)
        val classB = response.copyOfRange(8, 14)
        val classC = response.copyOfRange(14, 20)
        Logger.warn("handshake<-: L:${HexCodec.encode(classA)} A:${HexCodec.encode(classB)} B:${HexCodec.encode(classC)}")

        // XOR classA with classB
        val intermediate = classA.mapIndexed { idx, byte ->
            (byte.toInt() xor classB[idx].toInt()).toByte()
        }.toByteArray()
        val accessCode = HexCodec.encode(intermediate)
        Logger.warn("handshake <-: S1: ***")

        // XOR intermediate with classC
        val licenseKey = intermediate.mapIndexed { idx, byte ->
            (byte.toInt() xor classC[idx].toInt()).toByte()
        }.toByteArray()
        Logger.warn("handshake <-: S2: ${HexCodec.encode(licenseKey)}")

        val licenseResponse = HandshakeManager2.statusRequest() + licenseKey

        return Pair(accessCode, licenseResponse)
    }

    // ---- Handshake phase 1 (reconnect path): known device ----

    /**
     * Builds a response frame for an F1 (reconnect) handshake.
     * Uses bytes 14–19 of the challenge as the random key material and XORs
     * it with the stored [accessCode] before prefixing [HandshakeManager2.statusRequest].
     *
     * @return The reconnect response frame to send to the device.
     */
    fun buildReconnectResponse(
        response: ByteArray,
        accessCode: String
    ): ByteArray {
        val keyBytes = HexCodec.decode(accessCode)
        Logger.warn("handshake reconnect <-: accessCode: ***")

        val randomCode = response.copyOfRange(14, 20)
        Logger.warn("handshake reconnect <-: random code: ${HexCodec.encode(randomCode)}")

        val reconnectCode = keyBytes.mapIndexed { idx, byte ->
            (byte.toInt() xor randomCode[idx].toInt()).toByte()
        }.toByteArray()

        return HandshakeManager2.statusRequest() + reconnectCode
    }
}
