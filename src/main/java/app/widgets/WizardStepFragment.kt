/*
 * Shows one generic wizard page whose layout and button title come from its arguments. newInstance
 * stores both ids. onCreateView injects the view models and inflates the layout, binding device
 * data for wizard_step_2 and wizard_step_3. onViewCreated wires the pair button to showNextStep,
 * which sends the navigation reducer a status chosen by layout. The skip button's visibility and
 * action also depend on the layout.
 */
package app.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.args.ArgumentDelegate
import app.dashboard.InitStatus
import app.dashboard.ConnectedTypeStatus
import app.dashboard.ErrorStatus
import app.dashboard.IdleStatus
import app.dashboard.ScanningStatus
import app.databinding.WizardStep2Binding
import app.databinding.WizardStep3Binding
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import javax.inject.Inject

class WizardStepFragment :
    Fragment() {
    /**
     * Read through ArgumentDelegate from the same keys that newInstance writes, so the key strings
     * in both places must stay identical.
     */
    val layoutId: Int by ArgumentDelegate(Int::class.javaObjectType, null, this, "layout_id_arg", null)
    val btnTitleId: Int by ArgumentDelegate(Int::class.javaObjectType, null, this, "title_id_arg", null)

    companion object {

        // The only path that sets the arguments; a fragment built any other way has no layout or
        // title to read.
        fun newInstance(layoutId: Int, @StringRes titleId: Int): WizardStepFragment {
            val fragment =
                WizardStepFragment()
            val bundle = Bundle()
            bundle.putInt(
                "layout_id_arg",
                layoutId
            )
            bundle.putInt(
                "title_id_arg",
                titleId
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject lateinit var viewModel: DeviceViewModel

    @Inject lateinit var debugViewModel: DebugViewModel

    /**
     * Each layout the adapter uses maps to one status, for example wizard_step_3 to a
     * ConnectedTypeStatus carrying the chosen device type; any other layout throws.
     */
    private fun showNextStep() {
        val status = when(layoutId) {
            R.layout.wizard_step_1  -> IdleStatus()
            R.layout.wizard_step_2  -> ErrorStatus()
            R.layout.wizard_step_3  -> ConnectedTypeStatus(viewModel.userDeviceType)
            R.layout.wizard_step_battery_check -> InitStatus()
            else -> throw AssertionError("Unknown layout: $layoutId")
        }
        GenControlApp.holder.initComponent()
            .navigationReducer
            .reduce(status)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Injection runs first because the bindings below read viewModel and debugViewModel, which
        // are lateinit and throw if read before they are set.
        GenControlApp.holder.initComponent().inject(this)

        // wizard_step_2 and wizard_step_3 need their generated bindings to receive data; other
        // layouts are inflated generically with no variables set.
        val binding: ViewDataBinding = when (this.layoutId) {
            R.layout.wizard_step_2 -> WizardStep2Binding.inflate(layoutInflater, viewGroup, false)
                .apply {
                    setViewModel(this@WizardStepFragment.viewModel.userDeviceType)
                }

            R.layout.wizard_step_3 -> WizardStep3Binding.inflate(layoutInflater, viewGroup, false)
                .apply {
                    setItem(this@WizardStepFragment.viewModel.userDeviceType)
                    setEnabledState(this@WizardStepFragment.viewModel.connected)
                    setContentState(this@WizardStepFragment.debugViewModel)
                }

            else -> DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, layoutId, viewGroup, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Every layout passed to newInstance must contain R.id.pairBtn and R.id.skipParingBtn, or
        // these lookups return null and the calls throw.
        view.findViewById<AppCompatTextView>(R.id.pairBtn)!!.setText(this.btnTitleId)
        view.findViewById<AppCompatTextView>(R.id.pairBtn)!!.setOnClickListener {
            showNextStep()
        }

        // The skip button is shown and active only on the battery check page. It is removed from
        // the layout on the first page and hidden but still taking space on the others.
        when(layoutId) {
            R.layout.wizard_step_battery_check -> {
                view.findViewById<AppCompatTextView>(R.id.skipParingBtn)!!.visibility = View.VISIBLE
                // Skipping moves navigation straight to scanning without going through
                // showNextStep.
                view.findViewById<AppCompatTextView>(R.id.skipParingBtn)!!.setOnClickListener {
                    GenControlApp.holder.initComponent()
                        .navigationReducer
                        .reduce(ScanningStatus())
                }
            }
            R.layout.wizard_step_1 -> {
                view.findViewById<AppCompatTextView>(R.id.skipParingBtn)!!.visibility = View.GONE
            }
            else -> {
                view.findViewById<AppCompatTextView>(R.id.skipParingBtn)!!.visibility = View.INVISIBLE
            }
        }
    }
}
