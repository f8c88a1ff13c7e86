package com.vallerix.gencontrol.welcome

import android.os.Looper
import androidx.appcompat.widget.AppCompatTextView
import app.dashboard.ConnectedTypeStatus
import app.dashboard.DeviceTypeStatus
import app.dashboard.ErrorState
import app.dashboard.IdleStatus
import app.dashboard.SyncStatus
import app.device.ControlMode
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import com.vallerix.gencontrol.main.MainActivity
import com.vallerix.gencontrol.pairing.PairingActivity
import com.vallerix.gencontrol.views.SwipeableViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The first-start wizard and the poison warning, on the app's one navigation reducer. */
@RunWith(RobolectricTestRunner::class)
class WelcomeWizardTest {
    private val reducer = GenControlApp.component.navigationReducer

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theWizardFollowsTheStateFromItsFirstPageToPairing() {
        reducer.reduce(SyncStatus())
        idle()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        idle()
        val pager = welcome.findViewById<SwipeableViewPager>(R.id.welcomeViewPager)!!
        assertEquals(0, pager.currentItem)

        reducer.reduce(IdleStatus())
        idle()
        assertEquals(1, pager.currentItem)

        reducer.reduce(DeviceTypeStatus(ControlMode.POWER_BANK))
        idle()
        assertEquals(5, pager.currentItem)

        reducer.reduce(ConnectedTypeStatus(ControlMode.POWER_BANK))
        idle()
        assertEquals(PairingActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }

    @Test
    fun thePoisonWarningStaysWhileTheErrorDoesAndItsOkLeavesForTheMainScreen() {
        idle()
        reducer.state.value = ErrorState()
        val warning = Robolectric.buildActivity(PoisonWarningActivity::class.java).setup().get()
        idle()
        assertEquals(null, shadowOf(warning).nextStartedActivity)

        warning.findViewById<AppCompatTextView>(R.id.pairBtn)!!.performClick()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(warning).nextStartedActivity.component!!.className)
    }
}
