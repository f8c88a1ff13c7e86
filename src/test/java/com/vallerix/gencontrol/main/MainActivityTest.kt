package com.vallerix.gencontrol.main

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.alerts2.AlertDialogFragment
import app.alerts2.AlertKind
import app.ble.generator.InverterSlot
import app.dashboard.DrawerItemAction
import app.dashboard.ItemStatus
import app.dashboard.RemoteUrlStatus
import app.dashboard.SyncStatus
import app.device.MenuScreen
import app.device.SettingType
import app.lightsettings.DrawerSettingsFragment
import app.shutdown.timer.ShutdownTimerFragment
import app.ui2.GeneratorControlFragment
import app.web.WebFragment
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.HelpFragment

/** The main screen after the wizard, as the app opens it on a start after the first. */
internal fun openMainActivity(): MainActivity {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("pref_wizard_already_shown", false).commit()
    GenControlApp.component.navigationReducer.reduce(SyncStatus())
    shadowOf(Looper.getMainLooper()).idle()
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
}

/** The main screen after the wizard: its drawer and its alert dialogs. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var main: MainActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun openMainScreen() {
        main = openMainActivity()
    }

    @Test
    fun aDrawerItemOpensItsScreen() {
        val navigation = main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigationView)!!
        main.onNavigationItemSelected(navigation.menu.findItem(MenuScreen.HELP.screenId))
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is HelpFragment)
    }

    @Test
    fun theDrawersMainItemOpensTheDashboard() {
        val navigation = main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigationView)!!
        main.onNavigationItemSelected(navigation.menu.findItem(MenuScreen.HELP.screenId))
        idle()
        assertEquals(1, (0 until navigation.menu.size()).count { navigation.menu.getItem(it).title == main.getString(R.string.generator) })
        main.onNavigationItemSelected(navigation.menu.findItem(R.id.nav_device_info))
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is GeneratorControlFragment)
    }

    @Test
    fun aPdfManualIsHandedToAViewerOnce() {
        val url = "https://localhost/manuals/e340.pdf"
        GenControlApp.component.navigationReducer.reduce(RemoteUrlStatus(url))
        idle()
        val viewer = shadowOf(main).nextStartedActivity
        assertEquals("application/pdf", viewer.type)
        assertEquals(url, viewer.data.toString())
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(main.supportFragmentManager.findFragmentById(R.id.container) is WebFragment)
    }

    @Test
    fun anAlertShowsItsDialogPerSlotUntilItIsDismissed() {
        main.showDialog(AlertKind.LOW_FUEL, InverterSlot.SECONDARY)
        idle()
        val tag = AlertKind.LOW_FUEL.getCode() + InverterSlot.SECONDARY
        assertTrue(main.supportFragmentManager.findFragmentByTag(tag) is AlertDialogFragment)
        main.dismissDialogByTag(AlertKind.LOW_FUEL.getCode(), InverterSlot.SECONDARY)
        idle()
        assertNull(main.supportFragmentManager.findFragmentByTag(tag))
    }

    @Test
    fun backOnAMixedPairsUnitTimerGoesBackToSettings() {
        val paired = main.workModeManager.inverters
        paired.connectPrimary("AA:00:00:00:00:01", "GenCon-RYI1000BG")
        paired.connectSecondary("AA:00:00:00:00:02", "GenControl-E340")
        main.navigationReductor.reduce(DrawerItemAction(MenuScreen.SETTINGS))
        idle()
        main.navigationReductor.reduce(ItemStatus(SettingType.ENGINE_OR_POWER_SHUTDOWN_TIMER))
        idle()
        val timers = main.supportFragmentManager.findFragmentById(R.id.container)!!
        fun buttons(v: View): List<Button> =
            if (v is ViewGroup) (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) } else listOfNotNull(v as? Button)
        buttons(timers.requireView()).first { it.text == main.getString(R.string.engine_shutdown_timer_unit_2) }.performClick()
        idle()
        assertTrue(timers.childFragmentManager.findFragmentById(R.id.timerContainer) is ShutdownTimerFragment)
        main.onBackPressed()
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is DrawerSettingsFragment)
    }
}
