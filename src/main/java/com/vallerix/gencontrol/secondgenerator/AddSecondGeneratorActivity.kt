/*
 * Screen for choosing single or parallel operation when adding a second generator. onCreate
 * injects dependencies, binds the layout to SecondGenViewModel, applies the model's current
 * connection step and logs an event. It observes dashboard navigation, where an active state
 * restarts the main activity, and it observes the model's work-mode consent. The primary text goes
 * back to mode selection. The footer text checks the model's warnings and either leaves at once or
 * asks for confirmation first. On OK the confirmation stops the shutdown timer and may send a
 * command to each generator. Every exit goes through a BackAction reduction on DashboardViewModel.
 */
package com.vallerix.gencontrol.secondgenerator

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.addgen.BooleanState
import app.addgen.ConnectionState
import app.addgen.SecondGenViewModel
import app.logging.EventLogger
import app.ble.generator.forEachGenerator
import app.binding2.DataBindingHelper
import app.dashboard.BackAction
import app.dashboard.DashboardState
import app.dashboard.DashboardViewModel
import app.dashboard.OffModeState
import app.dashboard.ActiveModeState
import app.databinding.MainLayoutBinding
import app.ui.SettingsAwareActivity
import app.ui.restartMainActivity
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import javax.inject.Inject

class AddSecondGeneratorActivity : SettingsAwareActivity() {
    @Inject
    lateinit var navigationReductor: DashboardViewModel
    @Inject lateinit var eventLogger: EventLogger

    private lateinit var binding: MainLayoutBinding
    @Inject lateinit var model: SecondGenViewModel

    companion object Launcher {
        /**
         * Starts this screen with no transition animation and finishes the calling activity, so
         * the new screen replaces the caller instead of stacking on it.
         */
        fun start(activity: Activity) {
            with(activity) {
                startActivity(Intent(this, AddSecondGeneratorActivity::class.java))
                overridePendingTransition(0, 0)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GenControlApp.component.inject(this)
        // The as-cast throws ClassCastException if the helper returns a different binding type.
        binding = DataBindingHelper.setContentView(this, R.layout.activity_adding_second_gen) as MainLayoutBinding
        binding.setModel(model)
        setupToolbar(R.id.toolbar, R.id.toolbar_title_tv)
        updateEmptyState(getString(R.string.drawer_add_second_gen))
        setupClickListeners()
        // Applies whatever step the model already holds; a null step or any step other than
        // CONNECTED and SELECT_MODE does nothing.
        handleConnectionStep(model.connectionState)
        eventLogger.log("AM08", "AM08 - Add Second Unit", "0")

        navigationReductor.state.observe(this) {
            handleNavState(it)
        }

        model.workModeLive.observe(this) {
            handleConsent(it)
        }
    }

    private fun handleNavState(state: DashboardState?) {
        when(state) {
            is OffModeState -> Unit // nop
            is ActiveModeState -> restartMainActivity()
            else -> Unit
        }
    }

    private fun setupClickListeners() {
        with(model) {
            // Runs on every onCreate before handleConnectionStep, so a CONNECTED step sets
            // parallelSelected after this call.
            selectSingle()
            binding.primaryText.setOnClickListener {
                handleConnectionStep(ConnectionState.SELECT_MODE)
            }
            binding.footerText.setOnClickListener {
                checkAndProceed()
            }
        }
    }

    private fun handleConnectionStep(step: ConnectionState?) {
        when (step) {
            ConnectionState.CONNECTED -> {
                model.parallelSelected.set(true)
            }

            ConnectionState.SELECT_MODE -> {
                // While the model is communicating, the screen only clears the parallel choice and
                // stays open; otherwise it leaves through BackAction.
                if (model.communicating) {
                    model.parallelSelected.set(false)
                } else {
                    navigationReductor.reduce(BackAction())
                }
            }

            else -> Unit
        }
    }

    private fun checkAndProceed() {
        val singleWarning = model.canShowSingle()
        val parallelWarning = model.canShowParallel()
        // Example: singleWarning false and parallelWarning true show the plain parallel warning;
        // if both are false, the BackAction is reduced with no dialog.
        if (parallelWarning || singleWarning) {
            showSwitchWarning(singleWarning)
        } else {
            navigationReductor.reduce(BackAction())
        }
    }

    /**
     * singleWarning chooses the message and is passed on to the OK handler, where it decides
     * whether commands are sent.
     */
    private fun showSwitchWarning(singleWarning: Boolean) {
        AlertDialog.Builder(this, R.style.DialogStyle)
            .apply {
                setIcon(R.drawable.switch_to_parallel_ico)
                setMessage(
                    if (singleWarning) R.string.switch_to_parallel_warning_and_auto_idle
                    else R.string.switch_to_parallel_warning
                )
                setPositiveButton(android.R.string.ok) { _ ,_ -> onSwitchConfirmed(singleWarning) }
                // Cancel has no listener, so it only dismisses the dialog and the model is left
                // unchanged.
                setNegativeButton(android.R.string.cancel, null)
            }
            .show()
    }

    private fun onSwitchConfirmed(silentlyToIdle: Boolean) {
        model.stopShutdownTimer()
        if (silentlyToIdle) {
            // Calls model.sendCommand once for each generator that forEachGenerator supplies,
            // before the BackAction below.
            forEachGenerator {
                model.sendCommand(it)
            }
        }
        navigationReductor.reduce(BackAction())
    }

    private fun handleConsent(state: BooleanState?) {
        // The flag is set before proceeding, so a value that is redelivered later, for example on
        // a new observe after recreation, does not run checkAndProceed twice; a null value is
        // ignored.
        if (state != null && !state.flag) {
            state.flag = true
            checkAndProceed()
        }
    }
}
