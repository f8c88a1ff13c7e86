package com.vallerix.gencontrol.pairing

import android.os.Looper
import androidx.appcompat.widget.AppCompatTextView
import app.ble.generator.InverterSlot
import app.ble.model.IdHolder
import app.dashboard.WaitingStatus
import com.vallerix.gencontrol.R
import com.vallerix.gencontrol.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PairingActivityTest {
    @Test
    fun aPairedUnitTurnsTheButtonIntoNextWhichOpensTheMainScreen() {
        val pairing = Robolectric.buildActivity(PairingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        pairing.bus.post(IdHolder(InverterSlot.PRIMARY.ordinal))
        assertEquals(PairingActivity.PairingState.SUCCESS, pairing.state)

        val next = pairing.findViewById<AppCompatTextView>(R.id.pairBtn)!!
        assertEquals(pairing.getString(R.string.next), next.text.toString())
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(pairing).nextStartedActivity.component!!.className)
    }

    @Test
    fun theUpdateScreensStateAfterNextStartsNoSecondMainScreen() {
        val controller = Robolectric.buildActivity(PairingActivity::class.java).setup()
        val pairing = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        pairing.bus.post(IdHolder(InverterSlot.PRIMARY.ordinal))
        pairing.findViewById<AppCompatTextView>(R.id.pairBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(pairing).nextStartedActivity.component!!.className)
        // Paused while the main screen starts, as Android does; the check then asks for the update screen.
        controller.pause()
        pairing.navigationReductor += WaitingStatus()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(pairing).nextStartedActivity)
    }
}
