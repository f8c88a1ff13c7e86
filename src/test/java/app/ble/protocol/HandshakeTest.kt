package app.ble.protocol

import app.ble.codec.HandshakeResponseFactory
import app.ble.codec.HexCodec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HandshakeTest {
    private fun hex(s: String) = HexCodec.decode(s)

    @Test
    fun magicHandshakeAnswersTheInitRequestAndThenTheSavedMagic() {
        val init = hex("AA000D011122334455667788A1B2C3D4")
        assertTrue(HandshakeResponseFactory.isHandshakeRequest(init))
        assertFalse(HandshakeResponseFactory.isHandshakeRequest(hex("55000D01")))
        val first = HandshakeResponseFactory.buildResponse(init, ByteArray(0))
        assertArrayEquals(hex("55000D010000000000000000A1B2C3D400"), first.responseToSendToMcu)
        assertArrayEquals(hex("1122334455667788"), first.magicToSave)
        val next = HandshakeResponseFactory.buildResponse(hex("AA000D02000000000000000000000000"), first.magicToSave)
        assertArrayEquals(hex("55000D0088776655443322110000000000"), next.responseToSendToMcu)
    }
}
