package com.vallerix.gencontrol.main

import android.os.Looper
import android.preference.PreferenceManager
import app.alerts2.AlertDialogFragment
import app.alerts2.AlertKind
import app.ble.generator.InverterSlot
import app.dashboard.RemoteUrlStatus
import app.dashboard.SyncStatus
import app.device.MenuScreen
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
}
