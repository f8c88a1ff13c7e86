/*
 * Hosts the control-panel screen and connects its menu and connection-lost banner to the injected
 * model. onCreate turns on the options menu. onCreateView injects dependencies, then inflates the
 * binding with the model and wires the banner taps. The identify menu item reads the pager page to
 * choose an inverter slot. setModuleActive can be called off the UI thread, so it moves the work
 * to the UI thread before updating pendingAction.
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
import app.ble.protocol.BatteryStatus
import app.binding2.inflateBinding
import app.dashboard.DisconnectedStatus
import app.databinding.ControlPanelBinding
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R

class DashboardFragment : BaseModelFragment<PowerBoxView, PowerBoxPresenter>(), PowerBoxView {

    /**
     * Assigned in onCreateView, so menu handling that reads the pager only works once the view has
     * been created.
     */
    lateinit var binding: ControlPanelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items already in the menu, so the identify item appears only once.
        menu.clear()
        inflater.inflate(R.menu.identify_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.nav_identify_gen -> {
                // Page 0 maps to PRIMARY and every other page index maps to SECONDARY.
                val gen = when {
                    binding.parallelRunning.pager.currentItem == 0 -> InverterSlot.PRIMARY
                    else -> InverterSlot.SECONDARY
                }
                model.identifyGenerator(gen)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Injection runs before `model` is first read below.
        GenControlApp.holder.component.inject(this)
        binding = inflateBinding(
            inflater,
            container,
            R.layout.fragment_ryi818bg_parallel_dashboard,
            model
        )
        // Both banner bindings are nullable, so this wiring is skipped when the inflated layout
        // lacks them.
        binding.connectionLost?.apply {
            setModel(this@DashboardFragment.model.signalLostAlert)
            labelText.setOnClickListener { onRefreshClick(it) }
            valueText.setOnClickListener { onNavigateClick(it) }
            // The qualified `this@DashboardFragment` reaches the fragment's binding and model
            // rather than the apply receiver's.
            this@DashboardFragment.binding.reconnectionSnackbar?.apply {
                setLoading(this@DashboardFragment.model.bothInverterOn)
                setVisible(this@DashboardFragment.model.stopInform)
            }
        }
        return (binding.root)
    }

    override fun setModuleActive(b: BatteryStatus, z: Boolean) {
        // Nothing happens when the fragment has no activity.
        activity?.let { it.runOnUiThread { onSwitchChanged(b, z) } }
    }

    override fun onBleReady() {
        model.reconnectInverters()
    }

    private fun onSwitchChanged(b: BatteryStatus, z: Boolean) {
        model.pendingAction.setupBank(b, z)
    }

    private fun onRefreshClick(view: View) {
        notifyBleReady()
    }

    private fun onNavigateClick(view: View) {
        // Tapping the value text pushes a DisconnectedStatus into the navigation reducer.
        model.navigationReductor.reduce(DisconnectedStatus())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
