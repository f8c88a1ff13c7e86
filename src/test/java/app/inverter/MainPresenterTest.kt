package app.inverter

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.preference.PreferenceManager
import app.dashboard.BackAction
import app.dashboard.StartingModeState
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** MainActivity's presenter, as the app's component injects it. */
@RunWith(RobolectricTestRunner::class)
class MainPresenterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val reducer = GenControlApp.component.navigationReducer

    @Test
    fun theAdvertOpensOnceOnlyAndOnlyAfterADeviceHasBeenConnected() {
        // No network: attaching checks for updates only when one is up.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        GenControlApp.component.inject(activity)
        val presenter = activity.model
        presenter.attach(activity)

        presenter.onResume()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(reducer.state.value is StartingModeState)

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_can_show_app", true).commit()
        presenter.onResume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(reducer.state.value is StartingModeState)

        reducer.reduce(BackAction())
        presenter.onResume()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(reducer.state.value is StartingModeState)
    }
}
