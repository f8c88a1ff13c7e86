/*
 * Shows the 48V parallel power-bank dashboard, inflated through DataBindingHelper with an injected
 * view model. The connection-lost overlay's label calls notifyBleReady, and its value sends a
 * DisconnectedStatus through the view model's navigator. onBleReady asks the view model to connect
 * all devices.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.DataBindingHelper
import app.dashboard.DisconnectedStatus
import app.databinding.PowerBankBinding
import app.model.Injectable
import app.ui.BaseFragment
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import javax.inject.Inject

class PowerBankFragment2 : BaseFragment(), Injectable {

    @Inject lateinit var viewModel: PowerBoxViewModel
    lateinit var binding: PowerBankBinding

    override fun onCreateView(inflater: LayoutInflater, c: ViewGroup?, b: Bundle?): View {
        // Injection has to come before the inflate call below, which passes viewModel into the
        // binding.
        GenControlApp.holder.initComponent().inject(this)
        binding = DataBindingHelper.inflateBinding(
            inflater,
            c,
            R.layout.fragment_power_bank_48v_parallel_dashboard,
            viewModel
        )
        binding.connectionLostBinding?.apply {
            setModel(viewModel.blinkOverlay)
            labelText.setOnClickListener(::onBackClicked)
            valueText.setOnClickListener(::onDetailsClicked)
            // The snackbar setup sits inside the overlay block, so it is also skipped when
            // connectionLostBinding is null, even if the snackbar binding exists.
            binding.reconnectionSnackbarBinding?.apply {
                setLoading(viewModel.inverterOn)
                setVisible(viewModel.stopInform)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // attachLifecycle runs on every resume, not only on the first.
        attachLifecycle(viewModel, this)
    }

    override fun onBleReady() {
        viewModel.connectAll()
    }

    private fun onBackClicked(v: View?) {
        notifyBleReady()
    }

    private fun onDetailsClicked(v: View?) {
        viewModel.navigator.reduce(DisconnectedStatus())
    }
}
