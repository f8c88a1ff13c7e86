/*
 * Supplies the six wizard pages to a FragmentPagerAdapter. Each pager position is turned into a
 * WizardStep by its code, then into a fragment. That fragment is either a generic
 * WizardStepFragment with a layout and button title or a dedicated selection fragment. stepOf maps
 * a dashboard state to the step to show.
 */
package app.widgets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.dashboard.CancellingState
import app.dashboard.DashboardState
import app.dashboard.HeldModeState
import app.dashboard.LockedModeState
import app.dashboard.PausedState
import app.dashboard.StoppingState
import app.dashboard.UserDeviceTypeState
import app.widgets.WizardStep.*
import app.wizard.SelectDeviceFragment
import app.wizard.SelectGeneratorTypeFragment
import com.vallerix.gencontrol.R

class WizardPagerAdapter(
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Must match the number of WizardStep codes, 0 through 5, or getItem reaches the throwing
     * branch.
     */
    override fun getCount(): Int {
        return 6
    }

    /**
     * Position 5, for example, resolves to BEFORE_PAIRING and yields wizard_step_3 with the
     * continue_step button title.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = when (WizardStep.fromCode(position)) {
            WELCOME_SCREEN -> WizardStepFragment.newInstance(
                R.layout.wizard_step_1,
                R.string.lets_begin
            )
            BEFORE_PAIRING -> WizardStepFragment.newInstance(
                R.layout.wizard_step_3,
                R.string.continue_step
            )
            SELECT_DEVICE -> SelectDeviceFragment.newInstance()
            SELECT_GENERATOR_TYPE -> SelectGeneratorTypeFragment.newInstance()
            OPERATORS_MANUAL -> WizardStepFragment.newInstance(
                R.layout.wizard_step_2,
                android.R.string.ok
            )
            E_START_BATTERY_INFO -> WizardStepFragment.newInstance(
                R.layout.wizard_step_battery_check,
                R.string.continue_step
            )
            else -> throw IllegalStateException("Illegal position: $position")
        }
        return fragment
    }

    /**
     * Returns null for a null state or for any state type not listed.
     */
    fun stepOf(state: DashboardState?): WizardStep? = when (state) {
        is LockedModeState -> WELCOME_SCREEN
        is HeldModeState -> SELECT_DEVICE
        is StoppingState -> OPERATORS_MANUAL
        is PausedState -> SELECT_GENERATOR_TYPE
        is CancellingState -> E_START_BATTERY_INFO
        is UserDeviceTypeState -> BEFORE_PAIRING
        else -> null
    }
}
