package app.checksum

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PayloadValidatorTest {
    private val data = "123456789012345".toByteArray()

    @Test
    fun acceptsOnlySeventeenBytesWhoseLastTwoCarryTheDataCrcHighByteFirst() {
        val crc = ChecksumCalculator.calculate(data)
        val payload = data + byteArrayOf((crc shr 8).toByte(), crc.toByte())
        assertTrue(PayloadValidator().validate(payload))
        assertFalse(PayloadValidator().validate(data + byteArrayOf(crc.toByte(), (crc shr 8).toByte())))
        assertFalse(PayloadValidator().validate(payload + 0))
    }
}
