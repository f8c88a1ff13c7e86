/*
 * Builds the dashboard screen for a single generator slot. It injects dependencies, inflates the
 * binding and initializes the model with generator, then wires whichever sub-layouts exist to
 * model observables and click handlers. Taps on the signal banner either call notifyBleReady,
 * whose onBleReady lets the model reconnect if needed, or send a disconnected status to
 * navigationReducer.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ble.generator.InverterSlot
import app.dashboard.DisconnectedStatus
import app.dashboard.DrawerItemAction
import app.databinding.PowerBank48vDashboardBinding
import app.device.MenuScreen
import com.vallerix.gencontrol.GenControlApp

class GeneratorFragment : BaseModelFragment<Any, PowerBankViewModel2>() {

    lateinit var binding: PowerBank48vDashboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection is done in onCreate, so it has already run when onCreateView uses the
        // fragment's members.
        GenControlApp.holder.initComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = PowerBank48vDashboardBinding.inflate(inflater, container, false)

        // The model is initialized before any layout receives it, so every layout binds to an
        // initialized model.
        model.initialize(generator)
        // The safe calls mean these sub-layouts can be absent from the inflated binding; a missing
        // one is simply skipped.
        binding.hibernateLayout?.setViewModel(model)
        binding.runningLayout?.setViewModel(model)
        binding.lostLayout?.apply {
            setModel(this@GeneratorFragment.model.signalBannerModel)
            labelText?.setOnClickListener(::onResetClick)
            valueText?.setOnClickListener(::onOpenSettingsClick)
        }
        binding.pairLayout?.apply {
            setVisible(model.inverters.anyConnected)
            // The pair button sends a drawer action that opens the pairing menu screen.
            pairToGen.setOnClickListener(LambdaClickListener {
                navigationReducer.reduce(DrawerItemAction(MenuScreen.PAIR_DEV))
            })
        }
        // There is no safe call here, so the binding declares this layout as always present,
        // unlike the ones above.
        binding.reconnectionLayout.apply {
            setLoading(model.slot.connectingObservable)
            setVisible(model.stopInform)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBleReady() {
        model.reconnectIfNeeded()
    }

    private fun onResetClick(view: View) {
        notifyBleReady()
    }

    private fun onOpenSettingsClick(view: View) {
        navigationReducer.reduce(DisconnectedStatus())
    }

    companion object {
        /**
         * Only the enum's name is stored, as a String under "generatorArg", so reading the
         * argument back gives the name rather than the InverterSlot.
         */
        fun newInstance(generator: InverterSlot) = GeneratorFragment().also {
            it.arguments = Bundle().apply {
                putSerializable("generatorArg", generator.name)
            }
        }
    }
}
