/*
 * Chooses which fragment to show from the type of a device profile. fragmentForDevice reads the
 * primary paired device's deviceSpec and picks a dashboard, while fragmentForType tests a given
 * profile and picks a control screen. Both check the same types in the same order. primaryFragment
 * skips the check and always returns the control fragment for the primary slot.
 */
package app.model

import androidx.fragment.app.Fragment
import app.ble.generator.InverterSlot
import app.device.DeviceProfile
import app.device.GenConDevice
import app.device.GenConDevice2
import app.device.InverterDeviceSpec
import app.device.PairedDevices
import app.device.TelemetryViewModel
import app.ui2.GeneratorControlFragment
import app.ui2.PairedGeneratorFragment
import app.ui2.PowerBankFragment
import app.ui2.PowerBankFragment2
import app.ui2.DashboardFragment
import app.generator2.GeneratorDashboardFragment
import app.generator2.GeneratorFragment

class GeneratorFragmentFactory(private val invertersGenControl: PairedDevices) {
    fun primaryFragment(): Fragment = GeneratorControlFragment.newInstance(InverterSlot.PRIMARY)

    fun fragmentForDevice(): Fragment {
        // The cast throws ClassCastException if primary is not a TelemetryViewModel.
        return (invertersGenControl.primary as TelemetryViewModel).run {
            // Profile types are checked in order. Any profile that matches none of them (the engine
            // units) gets the gen-control parallel dashboard, GeneratorDashboardFragment.
            when (deviceSpec) {
                is InverterDeviceSpec -> DashboardFragment()
                is GenConDevice -> PowerBankFragment2()
                is GenConDevice2 -> PowerBankFragment()
                else -> GeneratorDashboardFragment()
            }
        }
    }

    fun fragmentForType(pdt: DeviceProfile<*>): Fragment {
        // Both GenCon types map to the same fragment, and every branch is bound to the primary
        // slot whatever profile is passed.
        return when (pdt) {
            is InverterDeviceSpec -> PairedGeneratorFragment.newInstance(InverterSlot.PRIMARY)
            is GenConDevice -> GeneratorControlFragment.newInstance(InverterSlot.PRIMARY)
            is GenConDevice2 -> GeneratorControlFragment.newInstance(InverterSlot.PRIMARY)
            else -> GeneratorFragment.newInstance(InverterSlot.PRIMARY)
        }
    }
}
