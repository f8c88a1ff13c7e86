package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import app.alerts2.AlertController
import app.alerts2.InverterAlertMonitor
import app.ble.generator.InverterSlot
import app.ble.protocol.CommandSender
import app.ble.protocol.InverterState
import app.device.DeviceFixture
import app.logging.EventLogger
import app.model.BlinkController
import app.ui2.PowerBankViewModel2
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DashboardBindingTest {

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun theInflatedDashboardShowsItsModelsWatts() {
        val f = DeviceFixture()
        f.paired.connectPrimary("AA:00:00:00:00:01", "GenCon-RYI1000BG")
        val front = ObservableBoolean(true)
        val stop = ObservableBoolean(false)
        val sender = CommandSender(f.paired)
        val alerts = InverterAlertMonitor(front, stop, ObservableBoolean(true),
            AlertController(f.paired, front, stop, ObservableBoolean(false), sender, f.workMode), f.paired)
        val model = PowerBankViewModel2(f.paired, f.manager(), GenControlApp.component.navigationReducer, sender, alerts, stop,
            BlinkController(front), EventLogger())
        model.initialize(InverterSlot.PRIMARY)
        model.onAttach(Any())

        // Through DataBindingUtil: androidx's merged mapper finds the app's mapper, which builds the binding.
        val binding = DataBindingUtil.inflate<PowerBank48vDashboardBinding>(
            LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.fragment_power_bank_48v_single_dashboard, null, false)
        binding.runningLayout.setViewModel(model)
        (f.paired.primarySlot.dataObs as InverterState).totalOutputPower = 1500
        binding.executePendingBindings()
        assertTrue(texts(binding.root).toString(), "1500W" in texts(binding.root))
    }
}
