/*
 * Dashboard fragment for one generator. onCreate injects its view model. onCreateView inflates the
 * binding, points the model at the chosen generator and wires the banner, header and loading
 * sub-bindings, each only when present. On resume the model attaches to this fragment as its
 * BankSelectionListener. Bank selections then redraw the gauge and fuel battery views on the UI
 * thread.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.PowerBank40vSingleDashboardBinding
import app.dashboard.DisconnectedStatus
import app.dashboard.DrawerItemAction
import app.device.MenuScreen
import app.function.UnaryFunction
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.generatorble.bluetooth.telemetry.gencontrol.Generator
import app.ble.protocol.ExtendedBatteryStatus

class GeneratorControlFragment : BaseModelFragment<BankSelectionListener, GeneratorViewModel>(), BankSelectionListener {
    lateinit var binding: PowerBank40vSingleDashboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection fills the lateinit model before onCreateView and the base onResume read it.
        GenControlApp.holder.initComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PowerBank40vSingleDashboardBinding.inflate(inflater, container, false)
        // This has to run before the lines below, because it sets the model's slot and
        // signalBannerModel; reading those earlier would throw as unset lateinit properties.
        model.initGenerator(generator)
        binding.setViewModel(model)
        binding.connectionLostBinding?.let {
            it.setModel(model.signalBannerModel)
            it.labelText?.setOnClickListener { notifyBleReady() }
            it.valueText?.setOnClickListener { navigationReducer.reduce(DisconnectedStatus()) }
        }
        binding.headerBinding?.let {
            it.setVisible(model.inverters.anyConnected)
            it.pairToGen.setOnClickListener(ClickHandler(object : UnaryFunction<View, Unit> {
                override fun apply2(v: View) {
                    navigationReducer.reduce(DrawerItemAction(MenuScreen.PAIR_DEV))
                }
            }))
        }
        binding.loadingBinding?.let {
            it.setLoading(model.slot.connectingObservable)
            it.setVisible(model.stopInform)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBleReady() = model.reconnect()

    /**
     * The update is posted to the UI thread. Without an attached activity it is dropped and Unit
     * is returned.
     */
    override fun onBankSelected(bankStatus: ExtendedBatteryStatus) = activity?.runOnUiThread {
        binding.gaugeBinding.batteryStatus.setupBank(bankStatus)
        binding.fuelBinding.batteryStatus.setupBank(bankStatus)
    } ?: Unit

    companion object {
        fun newInstance(generator: Generator): GeneratorControlFragment {
            return GeneratorControlFragment().apply {
                val args = Bundle()
                val withId = generator.name
                // Stores the generator's name string under the key that the base class delegate
                // reads.
                args.putSerializable("generatorArg", withId)
                arguments = args
            }
        }
    }
}
