package com.vallerix.gencontrol.secondgenerator

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ble.generator.GeneratorStatus
import app.databinding.MainLayoutBinding
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import com.vallerix.gencontrol.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AddSecondGeneratorTest {
    @Test
    fun choosingParallelWithATimerRunningAsksFirst() {
        val paired = Robolectric.buildActivity(MainActivity::class.java).get().also { GenControlApp.component.inject(it) }.model.getInverters()
        paired.connectPrimary("AA:00:00:00:00:01", "GenControl-E340")
        paired.connectSecondary("AA:00:00:00:00:02", "GenControl-E340")
        (paired.secondarySlot.telemetryData as GeneratorStatus).shutdownTimerActive = true

        val screen = Robolectric.buildActivity(AddSecondGeneratorActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = DataBindingUtil.getBinding<MainLayoutBinding>(screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        // The parallel picture stands next to the single one.
        (binding.frameContainer.parent as ViewGroup).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val warning = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!
        assertEquals(screen.getString(R.string.switch_to_parallel_warning), warning.text.toString())
    }
}
