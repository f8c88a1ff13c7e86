/*
 * Builds a non-cancelable alert dialog for the alert type and generator slot stored in its
 * arguments, and picks its buttons by alert kind. Dependencies are injected at the start of
 * onCreateDialog, so the injected fields can only be used from that point on. Each button handler
 * turns a click into a DeviceStatus action and passes it to the dashboard view model's reduce,
 * usually after dismissing the dialog. newInstance writes the argument keys that the delegated
 * properties read.
 */
package app.alerts2

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.ble.generator.InverterSlot
import app.dashboard.ConnectingStatus
import app.dashboard.DashboardViewModel
import app.dashboard.DeviceStatus
import app.dashboard.GeneratorConnectedStatus
import app.dashboard.GeneratorCountAction
import app.dashboard.OptionalIdStatus
import app.dashboard.StartAction
import app.device.BleConnectionManager
import app.device.PairedDevices
import app.fragment.ArgumentProperty
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import javax.inject.Inject

class AlertDialogFragment : DialogFragment() {

    /**
     * Read from the arguments under the same key that newInstance writes.
     */
    private val alertType: AlertType by ArgumentProperty(AlertType::class.java, null, this, "alertTypeArg", null)
    private val generator: InverterSlot by ArgumentProperty(InverterSlot::class.java, null, this, "generatorArg", null)

    /**
     * Receives every action a button produces, through reduce; it is set by the inject call in
     * onCreateDialog.
     */
    @Inject lateinit var navigationReductor: DashboardViewModel
    @Inject lateinit var inverters: PairedDevices
    @Inject lateinit var bleManager: BleConnectionManager

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must run before anything below, because the when branches and click handlers read the
        // injected fields.
        GenControlApp.polarHolder.initComponent().inject(this)
        val builder = AlertDialog.Builder(requireActivity(), R.style.DialogStyle)
        // Copied to a local because a delegated property cannot be smart-cast, and the PB40VAlert
        // branch needs the cast.
        val type = alertType
        // The OK button set here has no listener and only closes the dialog; branches below that
        // call setPositiveButton again replace it.
        builder.setTitle(type.getTitle(requireContext()))
            .setPositiveButton(android.R.string.ok, null)
            .setCancelable(false)

        type.getMessage(requireContext())?.let {
            builder.setMessage(it)
        }
        when (type) {
            AlertKind.HEAT_OVERLOAD -> {
                addNavigationButtons(builder, GeneratorConnectedStatus(generator))
            }
            AlertKind.COLD_OVERLOAD -> {
                addNavigationButtons(builder, GeneratorCountAction(generator, R.string.cold_overload))
            }
            AlertKind.OVERLOAD -> {
                addNavigationButtons(builder, GeneratorConnectedStatus(generator))
            }
            is PB40VAlert -> {
                // Only a cold overload gets navigation buttons; any other PB40V alert keeps just
                // the plain OK.
                if (type.getOverloadInfo().isColdOverload()) {
                    addNavigationButtons(builder, GeneratorCountAction(generator, type.getOverloadInfo().getColdOverloadRes()))
                }
            }
            AlertKind.SHUTDOWN_IN_10_MIN -> {
                // The slot is chosen once, when the dialog is created. If the primary slot has
                // hasMultipleAndActive set, its index is used; otherwise the secondary slot's
                // index is used, and the reset-timer click captures that id.
                val activeGenerator = if (inverters.primarySlot.hasMultipleAndActive) {
                    inverters.primarySlot
                } else {
                    inverters.secondarySlot
                }
                val id:Int = activeGenerator.slotIndex
                builder.setNegativeButton(R.string.reset_timer) { d, which -> resetTimerClicked(id, d, which) }
            }
            AlertKind.BLUETOOTH_OFF -> {
                builder.setPositiveButton(R.string.drawer_settings) { d, which -> openSettingsClicked(d, which) }
                builder.setNegativeButton(android.R.string.cancel, null)
            }
            AlertKind.UNPAIR_GENERATOR -> {
                builder.setPositiveButton(android.R.string.ok) { d, which -> unpairGeneratorClicked(d, which) }
                builder.setNegativeButton(android.R.string.no, null)
            }
        }

        type.getIcon()?.let {
            builder.setIcon(it)
        }

        return builder.create()
    }

    /**
     * Cancel only closes the dialog; OK closes it and then forwards navAction.
     */
    private fun addNavigationButtons(builder: AlertDialog.Builder, navAction:DeviceStatus) {
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.setPositiveButton(android.R.string.ok) {dialog, which -> onOkClicked(navAction, dialog, which) }
    }

    private fun onOkClicked(action:DeviceStatus, dialog: DialogInterface, which: Int) {
        dismiss()
        navigationReductor.reduce(action)
    }

    private fun resetTimerClicked(id: Int, dialog: DialogInterface, which: Int) {
        dismiss()
        navigationReductor.reduce(OptionalIdStatus(id))
    }

    private fun openSettingsClicked(dialog: DialogInterface, which: Int) {
        navigationReductor.reduce(StartAction())
    }

    private fun unpairGeneratorClicked(dialog: DialogInterface, which: Int) {
        // This unpairs the slot passed as the generator argument.
        bleManager.unpairGenerator(generator)
        navigationReductor.reduce(ConnectingStatus())
        dismiss()
    }

    companion object Companion {

        fun newInstance(alertType: AlertType, gen: InverterSlot): AlertDialogFragment {
            val frag = AlertDialogFragment()
            val args = Bundle()
            args.putSerializable("alertTypeArg", alertType)
            args.putSerializable("generatorArg", gen.name)
            frag.arguments = args
            return frag
        }
    }
}
