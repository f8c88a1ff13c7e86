package app.di

import android.content.SharedPreferences
import androidx.databinding.ObservableBoolean
import app.alerts2.InverterAlertMonitor
import app.ble.generator.ShortCommandService
import app.ble.protocol.CommandSender
import app.bus.EventBus
import app.dashboard.DashboardViewModel
import app.device.BleConnectionManager
import app.device.PairedDevices
import app.logging.EventLogger
import app.model.BlinkController
import app.model.GeneratorFragmentFactory
import app.model.GeneratorModel
import app.model.InverterViewModel
import app.ui2.DashboardPresenter
import app.ui2.PowerBankViewModel
import app.ui2.PowerBankViewModel2
import app.ui2.PowerBoxPresenter
import app.ui2.PowerBoxViewModel
import app.workmode.WorkModeManager
import dagger.Module
import dagger.Provides

/**
 * The dashboards' models (app/ui2, app/model), a new one for each screen.
 */
@Module
class DashboardModule {

    @Provides
    fun createGeneratorViewModel(inverters: PairedDevices, bleManager: BleConnectionManager, reducer: DashboardViewModel, cmdSender: CommandSender,
                                 alerts: InverterAlertMonitor, stopInform: ObservableBoolean, blink: BlinkController, eventLogger: EventLogger) =
        app.ui2.GeneratorViewModel(inverters, bleManager, reducer, cmdSender, alerts, stopInform, blink, eventLogger)

    @Provides
    fun createPowerBankViewModel(blink: BlinkController, inverters: PairedDevices, reducer: DashboardViewModel, identifyModel: InverterViewModel, stopInform: ObservableBoolean,
                                 bleManager: BleConnectionManager, workModeManager: WorkModeManager, alerts: InverterAlertMonitor, eventLogger: EventLogger) =
        PowerBankViewModel(blink, inverters, reducer, identifyModel, stopInform, bleManager, workModeManager, alerts, eventLogger)

    @Provides
    fun createPowerBankViewModel2(inverters: PairedDevices, bleManager: BleConnectionManager, reducer: DashboardViewModel, cmdSender: CommandSender,
                                  alerts: InverterAlertMonitor, stopInform: ObservableBoolean, blink: BlinkController, eventLogger: EventLogger) =
        PowerBankViewModel2(inverters, bleManager, reducer, cmdSender, alerts, stopInform, blink, eventLogger)

    @Provides
    fun createDashboardPresenter(inverters: PairedDevices, bleManager: BleConnectionManager, reducer: DashboardViewModel, cmdSender: CommandSender,
                                 alerts: InverterAlertMonitor, stopInform: ObservableBoolean, blink: BlinkController, eventLogger: EventLogger) =
        DashboardPresenter(inverters, bleManager, reducer, cmdSender, alerts, stopInform, blink, eventLogger)

    @Provides
    fun createPowerBoxPresenter(blink: BlinkController, inverters: PairedDevices, reducer: DashboardViewModel, identifyModel: InverterViewModel, stopInform: ObservableBoolean,
                                bleManager: BleConnectionManager, workModeManager: WorkModeManager, alerts: InverterAlertMonitor, eventLogger: EventLogger) =
        PowerBoxPresenter(blink, inverters, reducer, identifyModel, stopInform, bleManager, workModeManager, alerts, eventLogger)

    @Provides
    fun createPowerBoxViewModel(blink: BlinkController, inverters: PairedDevices, reducer: DashboardViewModel, stopInform: ObservableBoolean, bleManager: BleConnectionManager,
                                cmdSender: CommandSender, workModeManager: WorkModeManager, alerts: InverterAlertMonitor, eventLogger: EventLogger) =
        PowerBoxViewModel(blink, inverters, reducer, stopInform, bleManager, cmdSender, workModeManager, alerts, eventLogger)

    @Provides
    fun createGeneratorFragmentFactory(inverters: PairedDevices) = GeneratorFragmentFactory(inverters)

    @Provides
    fun createGeneratorModel(inverters: PairedDevices) = GeneratorModel(inverters)

    /** The gen-control dashboard's model; it sends no command, so both its senders are the engines' short commands. */
    @Provides
    fun createGenControlModel(bus: EventBus, prefs: SharedPreferences, inverters: PairedDevices, blink: BlinkController, bleManager: BleConnectionManager,
                              stopInform: ObservableBoolean, alerts: InverterAlertMonitor, reducer: DashboardViewModel, shortCommands: ShortCommandService,
                              eventLogger: EventLogger) =
        app.generator2.GeneratorModel(bus, prefs, inverters, blink, bleManager, stopInform, alerts, reducer, shortCommands, shortCommands, eventLogger)
}
