/*
 * Lets the user identify or unpair the primary and secondary generator. onCreate injects the
 * dependencies, and onCreateView binds the InverterViewModel together with a SourcePair built from
 * each slot's current connection state. onViewCreated wires two views to switchGen and two to
 * unpairing. Unpairing re-registers inverter alert listeners and then navigates to the connecting
 * screen.
 */
package app.lightsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.alerts2.AlertController
import app.ble.generator.InverterSlot
import app.dashboard.ConnectingStatus
import app.databinding.UnpairGeneratorBinding
import app.device.BleConnectionManager
import app.device.InverterDevice
import app.device.toDeviceType
import app.model.InverterViewModel
import app.ui.BaseFragment
import app.workmode.WorkModeManager
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import javax.inject.Inject

/**
 * Fragment for identifying or unpairing the primary and secondary generator.
 */
class UnpairGeneratorFragment : BaseFragment() {

    @Inject
    lateinit var identifyModel: InverterViewModel

    @Inject
    lateinit var workModeManager: WorkModeManager

    @Inject
    lateinit var inverterWarnings: AlertController

    @Inject
    lateinit var bleManager: BleConnectionManager

    lateinit var binding: UnpairGeneratorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GenControlApp.holder.initComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = UnpairGeneratorBinding.inflate(inflater, container, false)
        binding.setGeneratorViewModel(identifyModel)
        // The SourcePair is built once per view creation, so its counters show the connection
        // state at that moment.
        binding.setUiModel(
            SourcePair(
                buildSourceInfo(InverterSlot.PRIMARY),
                buildSourceInfo(InverterSlot.SECONDARY),
            ),
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        attachLifecycle(identifyModel, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // valueText and unitText identify the primary and secondary generator through switchGen.
        binding.valueText.setOnClickListener {
            identifyModel.switchGen(InverterSlot.PRIMARY)
        }
        binding.unitText.setOnClickListener {
            identifyModel.switchGen(InverterSlot.SECONDARY)
        }
        // secondaryValueText unpairs the primary slot and labelText unpairs the secondary slot.
        binding.secondaryValueText.setOnClickListener {
            unpairAndNavigate(InverterSlot.PRIMARY)
        }
        binding.labelText.setOnClickListener {
            unpairAndNavigate(InverterSlot.SECONDARY)
        }
    }

    override val screenTitle: String get() = getString(R.string.unpair_generator_title)

    /**
     * Unpairing comes first so that the alert listeners are registered, and the connecting screen
     * is shown, only after the slot has been released.
     */
    private fun unpairAndNavigate(slot: InverterSlot) {
        bleManager.unpairGenerator(slot)
        inverterWarnings.registerInverterListeners()
        navigationReducer.reduce(ConnectingStatus())
    }

    /**
     * A connected slot uses its device's type as the mode. A disconnected slot passes no mode, so
     * SourceInfo falls back according to isPowerBankType.
     */
    private fun buildSourceInfo(slot: InverterSlot): SourcePair.SourceInfo {
        val ble = identifyModel.inverters.getDevice(slot)
        val connected = ble.isConnected
        return if (connected) {
            // This cast assumes a connected slot's device is an InverterDevice, and it throws
            // otherwise.
            SourcePair.SourceInfo((ble.device as InverterDevice<*>).deviceType.toDeviceType(), connected)
        } else {
            SourcePair.SourceInfo(null, ble.isPowerBankType)
        }
    }

}
