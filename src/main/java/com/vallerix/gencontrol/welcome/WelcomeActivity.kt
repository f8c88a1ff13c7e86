/*
 * Runs the first-launch wizard: a view pager whose pages change only from code, driven by the
 * dashboard view model's state. Each state either maps to a wizard page, starts pairing, offers to
 * skip pairing, or sends the user back to the main activity. Back presses and the skip dialog send
 * actions into the same view model, and the observer handles the state that follows.
 */
package com.vallerix.gencontrol.welcome

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.dashboard.ActiveStatus
import app.dashboard.DashboardViewModel
import app.dashboard.HeldModeState
import app.dashboard.InitStatus
import app.dashboard.ResumingState
import app.dashboard.UserDeviceTypeFlagAction
import app.ui.SettingsAwareActivity
import app.ui.restartMainActivity
import app.widgets.DeviceViewModel
import app.widgets.WizardPagerAdapter
import app.widgets.WizardStep
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import com.vallerix.gencontrol.pairing.PairingActivity
import com.vallerix.gencontrol.views.SwipeableViewPager
import javax.inject.Inject

class WelcomeActivity: SettingsAwareActivity() {

    @Inject lateinit var viewModel: DeviceViewModel
    @Inject lateinit var navigationReductor: DashboardViewModel

    /**
     * Confirming dispatches InitStatus. Cancelling has a null listener, so it only closes the
     * dialog and leaves the state as it was.
     */
    private fun showSkipPairingDialog() {
        AlertDialog.Builder(this, R.style.DialogStyle)
            .setTitle(R.string.skip_pairing_dialog_title)
            .setMessage(R.string.skip_battery_check_dialog_msg)
            .setPositiveButton(R.string.skip_pairing_dialog_skip) { _, _ -> navigationReductor.reduce(InitStatus())}
            .setNegativeButton(R.string.skip_pairing_dialog_cancel, null)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GenControlApp.holder.initComponent().inject(this)
        setContentView(R.layout.activity_welcome)
        // Swiping is turned off so that pages change only through showPage.
        findViewById<SwipeableViewPager>(R.id.welcomeViewPager)!!.setPagingEnabled(false)
        val pageAdapter = WizardPagerAdapter(supportFragmentManager)

        findViewById<SwipeableViewPager>(R.id.welcomeViewPager)!!.adapter = pageAdapter
        // States are checked for a wizard step first, so a step wins over the type checks. A state
        // that matches none of the cases restarts the main activity and leaves the wizard.
        navigationReductor.state.observe(this) {
            val step = pageAdapter.stepOf(it)
            when {
                step != null -> showPage(step)
                // The action's enabled value is passed on to pairing.
                it is UserDeviceTypeFlagAction ->
                    PairingActivity.startPairing(this, it.enabled)
                it is ResumingState -> showSkipPairingDialog()
                else -> restartMainActivity()
            }
        }
    }

    /**
     * Back works normally only in HeldModeState. Any other state, including null before the first
     * value arrives, dispatches ActiveStatus with the power bank flag instead.
     */
    override fun onBackPressed() {
        when (navigationReductor.state.value) {
            is HeldModeState -> super.onBackPressed()
            else -> navigationReductor.reduce(
                ActiveStatus(viewModel.isPowerBank))
        }
    }

    /**
     * The step's code is used as the page index, and the pager jumps straight to that page without
     * the scroll animation.
     */
    private fun showPage(page: WizardStep) {
        findViewById<SwipeableViewPager>(R.id.welcomeViewPager)!!
            .setCurrentItem(page.code, false)
    }
}
