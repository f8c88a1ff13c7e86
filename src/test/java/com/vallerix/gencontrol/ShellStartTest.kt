package com.vallerix.gencontrol

import android.os.Looper
import android.preference.PreferenceManager
import app.ui2.GeneratorControlFragment
import com.vallerix.gencontrol.main.MainActivity
import com.vallerix.gencontrol.welcome.WelcomeActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** From the splash screen on: where the app goes from its start, as the navigation state decides. */
@RunWith(RobolectricTestRunner::class)
class ShellStartTest {
    private val io = TestScheduler()

    @Before fun splashTimerOnATestClock() = RxJavaPlugins.setIoSchedulerHandler { io }
    @After fun resetClock() = RxJavaPlugins.reset()

    private lateinit var splash: SplashActivity

    /** Starts the splash screen, lets its one-second wait pass, and returns what it started. */
    private fun splashHandsOnTo(): Class<*> {
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        io.advanceTimeBy(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        return Class.forName(shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFirstStartOpensTheWelcomeWizardAndALaunchAfterPairingInTheSameProcessDoesNot() {
        assertEquals(WelcomeActivity::class.java, splashHandsOnTo())
        // Pairing stores that the wizard has been shown; the app's process stays, and the user launches it again.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("pref_wizard_already_shown", false).commit()
        assertEquals(MainActivity::class.java, splashHandsOnTo())
    }

    @Test
    fun aLaterLaunchWithAUnitPairedOpensOneMainScreenWithItsDashboard() {
        // A unit paired and heard before: the main screen's resume posts its advert's state.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("pref_wizard_already_shown", false).putBoolean("pref_can_show_app", true)
            .putString("primary_paired_generator_id", "C0:FF:EE:00:00:01")
            .putString("primary_paired_generator_name_id", "GenCon-RYI1000BG").commit()
        assertEquals(MainActivity::class.java, splashHandsOnTo())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is GeneratorControlFragment)
        // The splash screen, finishing, starts no second main screen on the states that follow.
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
