package app.ui2

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallerix.gencontrol.R
import com.vallerix.gencontrol.SplashActivity
import com.vallerix.gencontrol.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.UnitsFileRule

/** A paired GenCon-RYI1000BG (single: the 40 V dashboard) on the hardware stand-in (gencontrol.units) reconnects from the start; its dashboard's AC switch and what comes back. */
@RunWith(RobolectricTestRunner::class)
class PowerBankCommandTest {
    companion object {
        private const val MAC = "C0:FF:EE:00:00:02"

        @JvmField @ClassRule
        val unitsFile = UnitsFileRule("GenCon-RYI1000BG $MAC battery=80 battery2=70 ac=1 watts=900\n")
    }

    @get:Rule
    val standIn = unitsFile.eachTest

    /** Idles the main looper until [done] holds, for at most 20 s. */
    private fun <T> waitFor(what: () -> T, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = what()
            if (done(value) || System.currentTimeMillis() > deadline) return value
            Thread.sleep(50)
        }
    }

    @Test
    fun switchingTheAcOffShowsNoOutputWithTheNextFrame() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("pref_wizard_already_shown", false)
            .putString("primary_paired_generator_id", MAC).putString("primary_paired_generator_name_id", "GenCon-RYI1000BG").commit()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = waitFor({ main.supportFragmentManager.findFragmentById(R.id.container) }, { it is GeneratorControlFragment })
        val dashboard = (fragment as GeneratorControlFragment).binding.fuelBinding
        val watts = (dashboard.root.findViewById<View>(R.id.dashboard_output_watts_arrow_iv)!!.parent as ViewGroup).getChildAt(1) as TextView
        assertEquals("900W", waitFor({ watts.text.toString() }, { it == "900W" }))

        // The switch passes on only the toggles that follow a touch.
        val switch = dashboard.switchGenerator
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL).forEach { switch.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 0f, 0f, 0)) }
        switch.performClick()
        assertEquals("0W", waitFor({ watts.text.toString() }, { it == "0W" }))
    }
}
