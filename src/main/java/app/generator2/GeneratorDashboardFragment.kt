package app.generator2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import app.ble.generator.InverterSlot
import app.dashboard.ResetStatus
import app.dashboard.SettingsAction
import app.databinding.GenControlParallelDashboardBinding
import app.ui.BaseFragment
import com.vallerix.gencontrol.GenControlApp
import javax.inject.Inject

/**
 * Two engine units in parallel: the binding reads both slots' status from the presenter (the paired units); the
 * model follows the primary unit's connection for the connection-lost screen.
 */
class GeneratorDashboardFragment : BaseFragment() {

    @Inject
    lateinit var model: GeneratorModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GenControlApp.initComponent().inject(this)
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
