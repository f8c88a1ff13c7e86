package com.vallerix.gencontrol.main

import android.os.Looper
import android.preference.PreferenceManager
import app.alerts2.AlertDialogFragment
import app.alerts2.AlertKind
import app.ble.generator.InverterSlot
import app.dashboard.SyncStatus
import app.device.MenuScreen
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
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

/** The main screen after the wizard: its drawer and its alert dialogs. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var main: MainActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun openMainScreen() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("pref_wizard_already_shown", false).commit()
        GenControlApp.component.navigationReducer.reduce(SyncStatus())
        idle()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    @Test
    fun aDrawerItemOpensItsScreen() {
        val navigation = main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigationView)!!
        main.onNavigationItemSelected(navigation.menu.findItem(MenuScreen.HELP.screenId))
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is HelpFragment)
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
