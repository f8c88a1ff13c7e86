package app.generator2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.Observable
import app.ble.generator.InverterSlot
import app.dashboard.ResetStatus
import app.dashboard.SettingsAction
import app.databinding.GenControlParallelDashboardBinding
import app.model.InverterViewModel
import app.ui.BaseFragment
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import javax.inject.Inject

/**
 * Two engine units in parallel: the binding reads both slots' status from the presenter (the paired units); the
 * model follows the primary unit's connection for the connection-lost screen.
 */
class GeneratorDashboardFragment : BaseFragment() {

    @Inject
    lateinit var model: GeneratorModel

    @Inject
    lateinit var identifyModel: InverterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GenControlApp.initComponent().inject(this)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.identify_menu, menu)
    }

    // With no page per unit, the unit to blink is chosen from the pair.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.nav_identify_gen) return super.onOptionsItemSelected(item)
        AlertDialog.Builder(requireContext(), R.style.DialogStyle)
            .setItems(arrayOf(getString(R.string.gen_one), getString(R.string.gen_two))) { _, which ->
                identifyModel.switchGen(InverterSlot.values()[which])
            }
            .show()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = GenControlParallelDashboardBinding.inflate(inflater, container, false)

        model.bindGenerator(InverterSlot.PRIMARY)
        binding.setViewModel(model)
        binding.setPresenter(model.inverters)

        binding.toolbar.model = model.blinkStatus
        binding.toolbar.backButton.setOnClickListener(ClickListenerWrapper { onBackPressed() })
        binding.toolbar.settingsButton.setOnClickListener(ClickListenerWrapper { navigationReducer.reduce(SettingsAction()) })

        binding.controlsBinding.run {
            loading = this@GeneratorDashboardFragment.model.slot.connectingObservable
            visible = this@GeneratorDashboardFragment.model.stopInform
        }

        // One unit lost while the other stays connected: "only one unit working", as the power bank pairs' models
        // raise it on the connection.
        with(model.inverters) {
            model.bindCallback(bothOn, object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    if (!model.stopInform.get() && !bothOn.get() && eitherOn.get() && !eitherOverheated.get()) {
                        navigationReducer.reduce(ResetStatus())
                    }
                }
            })
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        attachLifecycle(model, this)
    }

    override fun onBleReady() {
        model.connectToGenerator()
    }
}
