/*
 * Shows a warning screen bound to the default device type, with an OK button that asks the
 * dashboard view model to refresh. The screen watches the dashboard state and leaves as soon as
 * that state is anything but an error.
 */
package com.vallerix.gencontrol.welcome

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import app.binding2.DataBindingHelper
import app.dashboard.DashboardViewModel
import app.dashboard.ErrorState
import app.dashboard.RefreshAction
import app.databinding.ViewModelBinding
import app.device.ControlMode
import app.monitor.DefaultDeviceHolder
import app.ui.SettingsAwareActivity
import app.ui.restartMainActivity
import app.widgets.FunctionClickListener
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import javax.inject.Inject

class PoisonWarningActivity : SettingsAwareActivity() {

    /**
     * Read from DefaultDeviceHolder when the activity object is constructed, and bound as the
     * layout's item.
     */
    private var viewModel: ControlMode = DefaultDeviceHolder.defaultDeviceType
    @Inject lateinit var navigationReductor: DashboardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before navigationReductor is used below; reading the lateinit
        // property earlier would throw.
        GenControlApp.holder.initComponent().inject(this)
        val binding = DataBindingHelper.setContentViewBinding<ViewModelBinding>(
            this, R.layout.activity_poison_warning)
        binding.setItem(viewModel)
        // The button is labelled with the platform's OK string. Tapping it dispatches a refresh,
        // and the observer below decides whether to leave.
        findViewById<AppCompatTextView>(R.id.pairBtn)!!.setText(android.R.string.ok)
        findViewById<AppCompatTextView>(R.id.pairBtn)!!.setOnClickListener(
            FunctionClickListener {
                navigationReductor.reduce(RefreshAction())
            }
        )
        navigationReductor.state.observe(this) {
            // Any state other than ErrorState restarts the main activity, once, so this screen stays
            // only while the error persists.
            if (it !is ErrorState) {
                navigationReductor.state.removeObservers(this)
                restartMainActivity()
            }
        }
    }
}
