/*
 * Works out which drawer setting rows to show from the primary and secondary control modes, the
 * paired inverters' telemetry and the work mode parallel flag, and publishes them as a sorted
 * observable list. Before that, onAttach registers telemetry listeners on each inverter, and later
 * property changes call rebuildItems again. Row clicks are passed to the dashboard view model as
 * ItemStatus values.
 */
package app.lightsettings

import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import app.alerts.DeviceSlot
import com.vallerix.generatorble.bluetooth.telemetry.powerbox.BasePbTelemetryObs
import app.dashboard.DashboardViewModel
import app.dashboard.ItemStatus
import app.device.ControlMode
import app.device.InverterDevice
import app.device.PairedDevices
import app.device.SettingsItem
import app.monitor.DeviceListenerViewModel
import app.workmode.WorkModeManager
import com.vallerix.gencontrol.BR
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import me.tatarka.bindingcollectionadapter2.ItemBinding
import org.jetbrains.anko.runOnUiThread

/**
 * View model that exposes the drawer settings list and updates it when device capabilities change.
 */
class SettingsViewModel(
    private val inverters: PairedDevices,
    private val primarySource: ControlMode?,
    private val secondarySource: ControlMode?,
    private val navigationReductor: DashboardViewModel,
    private val workModeManager: WorkModeManager,
) : DeviceListenerViewModel<Any>(), SettingsItemClickListener {

    val items: ObservableArrayList<SettingsItem> = ObservableArrayList()

    /**
     * When the flag is set, the mode's parallelSettings are used instead of its plain settings.
     */
    private fun getSupportedItems(mode: ControlMode, hasParallelCapableInverters: Boolean): Set<SettingsItem> =
        if (hasParallelCapableInverters) mode.parallelSettings else mode.settings

    private fun rebuildItems() {
        val requiredForAutoShutdown =
            listOf(SettingsItem.ENGINE_SHUTDOWN_TIMER, SettingsItem.POWER_SHUTDOWN_TIMER)
        // True only if every device has BasePbTelemetryObs telemetry with chargerConnected2 true.
        // With no devices, all() returns true.
        val parallelMode = inverters.devices.all { device ->
            (device.telemetryData as? BasePbTelemetryObs)?.chargerConnected2 == true
        }
        val parallelPerformed = workModeManager.parallelFlag.get()

        // In a dual setup the timers count as usable only when a source is ready and parallel mode
        // has not been performed. Otherwise the primary slot's hasShutdownTimer decides.
        val selectedSource = if (inverters.isDualSetup()) {
            inverters.isPrimaryOrSecondaryReady && !parallelPerformed
        } else {
            inverters.primarySlot.hasShutdownTimer
        }

        // A missing primary mode falls back to GEN_CONTROL, while a missing secondary mode
        // contributes no items.
        val primarySupportedItems =
            getSupportedItems(primarySource ?: ControlMode.GEN_CONTROL, parallelPerformed)
        val secondarySupportedItems = secondarySource?.let { getSupportedItems(it, parallelPerformed) }
            ?: emptySet()
        var uniqueSettings =
            primarySupportedItems union secondarySupportedItems

        // Example: if the union holds both ENGINE_SHUTDOWN_TIMER and POWER_SHUTDOWN_TIMER, they
        // become the single ENGINE_OR_POWER_SHUTDOWN_TIMER. If it holds only one of them, that one
        // stays unless the timers are unusable or parallelMode is true.
        if (uniqueSettings.containsAll(requiredForAutoShutdown)) {
            // Both timers are available: show them as one combined entry
            uniqueSettings =
                (uniqueSettings subtract requiredForAutoShutdown) union
                    listOf(SettingsItem.ENGINE_OR_POWER_SHUTDOWN_TIMER)
        } else {
            if (!selectedSource || parallelMode) {
                uniqueSettings = uniqueSettings subtract requiredForAutoShutdown
            }
        }
        // Sorting by SettingsItem's natural order keeps the rows in a stable order, whatever order
        // the set union produced.
        val updatedItems = uniqueSettings.sorted()
        // The clear and addAll both run on the UI thread, so the bound list is only changed there,
        // even when a telemetry callback triggered the rebuild.
        GenControlApp.holder.instance.runOnUiThread {
            items.clear()
            items.addAll(updatedItems)
        }
    }

    override fun onAttach(view: Any) {
        super.onAttach(view)
        // Each device with BasePbTelemetryObs telemetry gets a listener that stays until detach.
        // Each other device causes one immediate rebuild.
        for (device in inverters.devices) {
            if (device.telemetryData is BasePbTelemetryObs) {

                addOnDeviceChangeListenerTillDetach(
                    device,
                    DeviceSlot.DeviceListener(
                        ShutdownTimerCallback(
                            // data binding property ids that trigger a rebuild
                            intArrayOf(23),
                            this,
                        ),
                        { it: InverterDevice<*> -> it.dataObs as BasePbTelemetryObs },
                        {},
                    ),
                    true
                )
            } else {
                rebuildItems()
            }
        }
    }

    /**
     * The row's item is wrapped in ItemStatus and reduced by the dashboard view model, which
     * handles the navigation.
     */
    override fun onItemClick(item: SettingsItem) {
        navigationReductor.reduce(ItemStatus(item))
    }

    /**
     * Each row gets its item as model and this view model as listener, so a tap in item_settings
     * reaches onItemClick.
     */
    val itemBinding: ItemBinding<SettingsItem> =
        ItemBinding.of<SettingsItem>(BR.model, R.layout.item_settings)
            .bindExtra(BR.listener, this)

    private class ShutdownTimerCallback(
        private val ids: IntArray,
        private val viewModel: SettingsViewModel,
    ) : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(
            sender: Observable?,
            propertyId: Int,
        ) {
            // Callbacks from any other observable type are ignored.
            if (sender !is BasePbTelemetryObs) {
                return
            }
            // Property id 0 is the data binding signal that all properties changed, so it also
            // triggers a rebuild.
            if (propertyId == 0 || ids.contains(propertyId)) {
                viewModel.rebuildItems()
            }
        }
    }
}
