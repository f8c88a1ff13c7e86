package app.device

import app.ble.generator.InverterSlot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReconnectPolicyTest {
    private val f = DeviceFixture()
    private val device = (f.registry.createDeviceType("GenCon-RYi818BG") as InverterDeviceSpec).createDevice("AA:00:00:00:00:01")
    private var attempts = 0

    private fun call(timeoutMs: Long) =
        ReconnectCall(device, ReconnectSettings(ReconnectStrategy.RECONNECT, timeProvider() + timeoutMs)) { attempts++ }

    @Test
    fun retriesOnlyBeforeItsDeadlineAndNeverAfterCancel() {
        val live = call(60_000)
        device.connect(live)
        assertEquals(1, attempts)
        assertTrue(live.shouldRetry())

        // A new call replaces the running one and cancels it for good.
        val next = call(60_000)
        device.connect(next)
        assertSame(next, device.currentConnectCall)
        assertFalse(live.shouldRetry())
        assertFalse(live.tryConnect())
        assertEquals(2, attempts)

        val expired = call(-1)
        expired.startRetry()
        assertEquals(2, attempts)
        assertFalse(expired.shouldRetry())
    }

    @Test
    fun noConnectRightAfterAShutdownNorUnderTheReconnectLock() {
        device.clearConnectionAndCancelReconnect(userDetection = true)
        device.connect(call(60_000))
        assertEquals(0, attempts)
        assertNull(device.currentConnectCall)

        f.paired.connectPrimary("AA:00:00:00:00:02", "GenCon-RYi818BG")
        val slotDevice = f.paired.getSlot(InverterSlot.PRIMARY).connectedDevice!!
        f.reconnectLock.set(true)
        f.manager().tryReconnect(ReconnectSettings(ReconnectStrategy.RECONNECT, timeProvider() + 60_000), f.paired.primarySlot)
        assertNull(slotDevice.currentConnectCall)
    }

}
