package app.ble.codec

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ByteUtilsTest {
    @Test
    fun readsWordsInBothByteOrdersAndBytesAsUnsigned() {
        val data = byteArrayOf(0x01, 0x02, 0xFF.toByte())
        assertEquals(258, data.readUInt16BigEndian(0))
        assertEquals(513, data.readUInt16LittleEndian(0))
        assertEquals(0xFF02, data.readUInt16LittleEndian(1))
        assertEquals(255, data.readUnsignedByte(2))
    }

    @Test
    fun decodesBcdWithTheLowNibbleAsTenths() {
        assertEquals(4.5f, decodeBcd(0x45), 0.0001f)
        assertEquals(1.2f, byteArrayOf(0, 0x12).decodeBcdAt(1), 0.0001f)
    }

    @Test
    fun testsSingleBits() {
        val b = 0x81.toByte()
        assertTrue(isBitSet(b, 0))
        assertFalse(isBitSet(b, 1))
        assertTrue(isBitSet(b, 7))
    }
}
