/*
 * Hosts the two-inverter power-bank dashboard. It injects itself, inflates the layout bound to
 * PowerBankViewModel, and wires the signal-lost banner and the reconnection indicator to model
 * observables. It also serves as the model's BankSetupCallback: battery updates that the model
 * pushes for either slot are moved onto the UI thread and applied to the pager adapter. The
 * identify menu item selects the slot that matches the pager's current page, and BLE readiness
 * makes the model reconnect both slots.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.ble.generator.InverterSlot
import app.ble.protocol.ExtendedBatteryStatus
import app.binding2.inflateBinding
import app.dashboard.DisconnectedStatus
import app.databinding.PowerBank40vDashboardBinding
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R

class PowerBankFragment : BaseModelFragment<BankSetupCallback, PowerBankViewModel>(),
    BankSetupCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes any items already in the menu, so only the items from
        // identify_menu are shown.
        menu.clear()
        inflater.inflate(R.menu.identify_menu, menu)
    }

    lateinit var binding: PowerBank40vDashboardBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Injection happens here, before inflateBinding receives model.
        GenControlApp.holder.initComponent().inject(this)
        binding = inflateBinding(
            inflater, container, R.layout.fragment_power_bank_40v_parallel_dashboard, model
        )
        binding.textLayout?.apply {
            setModel(this@PowerBankFragment.model.signalLostModel)
            labelText.setOnClickListener(::onResetClick)
            valueText.setOnClickListener(::onOpenSettingsClick)
            // This is nested inside textLayout's apply, so reconnectionLayout is set up only when
            // textLayout exists.
            binding.reconnectionLayout?.let {
                // The loading state follows inverterEnabled, which the model takes from
                // inverters.eitherOverheated.
                it.setLoading(this@PowerBankFragment.model.inverterEnabled)
                it.setVisible(this@PowerBankFragment.model.stopInform)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBleReady() {
        model.connectAll()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.nav_identify_gen) {
            model.setGen(
                if (binding.pager.pager.currentItem == 0) InverterSlot.PRIMARY else InverterSlot.SECONDARY
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setupBank(b: ExtendedBatteryStatus, isPrimary: Boolean) {
        // runOnUiThread keeps adapter updates on the UI thread whichever thread the battery
        // observable fires on. If no activity is attached, the update is dropped.
        activity?.runOnUiThread {
            applyInverterState(b, isPrimary)
        }
    }

    private fun applyInverterState(b: ExtendedBatteryStatus, isPrimary: Boolean) {
        model.inverterStateMap.setupBank(b, isPrimary)
    }

    private fun onResetClick(view: View) {
        notifyBleReady()
    }

    private fun onOpenSettingsClick(view: View) {
        model.navigator.reduce(DisconnectedStatus())
    }
}
