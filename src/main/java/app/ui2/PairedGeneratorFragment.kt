/*
 * Shows the single-generator dashboard by inflating it with data binding and wiring its banner,
 * header and control sections to the presenter's observables and to click handlers. A new instance
 * carries the generator's name in its arguments. Banner clicks either call notifyBleReady or send
 * a DisconnectedStatus to the navigation reducer. The header's pair button opens the pairing
 * screen through a drawer action. Battery alarms arrive through showAlarm and are applied to both
 * battery bays on the UI thread.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ble.generator.InverterSlot
import app.ble.protocol.BatteryStatus
import app.dashboard.DisconnectedStatus
import app.dashboard.DrawerItemAction
import app.databinding.SingleDashboardBinding
import app.device.MenuScreen
import com.vallerix.gencontrol.GenControlApp

class PairedGeneratorFragment : BaseModelFragment<DashboardView, DashboardPresenter>()
        , DashboardView{

    lateinit var binding: SingleDashboardBinding

    companion object {
        fun newInstance(generator: InverterSlot): PairedGeneratorFragment {
            val fragment = PairedGeneratorFragment()
            val args = Bundle()
            // Stores the slot's name, not the slot itself, under the key "generatorArg", so
            // anything that reads it back must use the same key.
            args.putSerializable("generatorArg", generator.name)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onCreateView in the fragment lifecycle, so the injected
        // members are set before the view code reads them.
        GenControlApp.holder.initComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SingleDashboardBinding.inflate(inflater, container, false)
        model.bindGenerator(generator)
        binding.setPresenter(model)
        binding.twoText.apply {
            setModel(this@PairedGeneratorFragment.model.signalBannerModel)
            labelText.setOnClickListener(::onBackClicked)
            valueText.setOnClickListener(::onSettingsClicked)
        }
        binding.header.apply {
            setVisible(this@PairedGeneratorFragment.model.inverters.anyConnected)
            pairToGen.setOnClickListener(ClickListenerAdapter {
                navigationReducer.reduce(DrawerItemAction(MenuScreen.PAIR_DEV))
            })
        }
        binding.controls.apply {
            setLoading(model.slot.connectingObservable)
            setVisible(model.stopInform)
        }
        return binding.root
    }

    override fun onBleReady() {
        model.reconnect()
    }

    private fun onBackClicked(v: View?) {
        notifyBleReady()
    }

    private fun onSettingsClicked(v: View?) {
        navigationReducer.reduce(DisconnectedStatus())
    }

    override fun showAlarm(b: BatteryStatus) {
        // If the fragment is detached, activity is null and the alarm is dropped. Otherwise both
        // battery bays get the same status on the main thread.
        activity?.runOnUiThread {
            binding.footer.batteryBay.setupBank(b)
            binding.body.batteryBay.setupBank(b)
        }
    }
}
