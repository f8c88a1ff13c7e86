/*
 * Supplies app-level Dagger bindings: preferences, the event bus, the update web client, shared
 * observable flags and the view models and presenters of the screens. Most view models are
 * unscoped, so each injection builds a new one, but they receive the @Singleton WorkModeManager,
 * DashboardViewModel and UpdateChecker, and share state through those. Several ObservableBoolean
 * flags differ only by their @Named qualifier. The module holds the application object, which also
 * serves as the Context.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import androidx.databinding.ObservableBoolean

import app.bus.AppEventBus
import app.checksum.PayloadValidator
import app.bus.EventBus
import app.workmode.WorkModeManager
import app.addgen.EchoCommandGate
import app.addgen.SecondGenViewModel
import app.ble.generator.ShortCommandService
import app.model.BlinkController
import app.shutdown.timer.ShutdownEngineController
import app.shutdown.timer.ShutdownTimerModel
import app.shutdown.timer.ShutdownTimerViewModel

import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import com.vallerix.gencontrol.update.UpdateApi
import app.device.ControlMode
import app.ble.model.ObservableText
import app.device.AutoReconnector
import app.device.BleConnectionManager
import app.device.DeviceTypeFactory
import app.device.Egi2300Device
import app.device.PairedDevices
import app.device.deviceControlMode

import dagger.Module
import dagger.Provides

import app.alerts.DualDeviceSource
import app.dashboard.DashboardViewModel
import app.dashboard.ModeStateResolver
import app.gen.screen.GeneratorViewModel
import app.model.InverterViewModel
import app.shutdown.ShutdownDispatcher
import app.shutdown.StartEnginePresenter
import app.shutdown.StopGenDialogModel
import app.update.DfuUpdatePresenter
import app.inverter.DrawerViewModel
import app.inverter.MainPresenter
import app.inverter.ModeViewModel
import app.device.DeviceConnector
import app.logging.EventLogger
import app.update.UpdateChecker
import app.update.UpdateViewModel
import app.widgets.DebugViewModel
import app.widgets.DeviceViewModel
import app.workmode.DualModeResolver
import ui.HelpViewModel
import ui.OperatorsManualViewModel

import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import app.ble.protocol.CommandSender
import app.lightsettings.LightSettingsViewModel
import app.model.GenSelection
import app.lightsettings.SettingsViewModel

@Module
internal open class AppModule internal constructor(private val app: GenControlApp, @get:Provides val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)) {


    /**
     * Unscoped unqualified Boolean, read from preferences at each request; a missing key counts as
     * true. DashboardViewModel gets it as a Provider, so each get() repeats the read and sees
     * later changes.
     */
    @Provides
    fun isWizardShown(sharedPrefs: SharedPreferences): Boolean {
        return sharedPrefs.getBoolean("pref_wizard_already_shown", true)
    }

    /**
     * One bus for the app; BleModule posts CounterHolder and IdHolder objects on this same
     * instance.
     */
    @Provides
    @Singleton
    fun createEventBus(): EventBus {
        return AppEventBus()
    }


    /**
     * Unqualified singleton flag: every ObservableBoolean parameter without a qualifier, the
     * stopInform of the DFU presenter, main presenter, stop dialog and start presenter, gets this
     * instance, so a change made by one is seen by the others.
     */
    @Provides
    @Singleton
    fun createSelectedState(): ObservableBoolean{
        return ObservableBoolean(false)
    }
    /**
     * Singleton, so every view model built here works on the same work mode state, built from the
     * preferences and paired devices.
     */
    @Provides
    @Singleton
    fun createWorkModeManager(prefs : SharedPreferences, inverters: PairedDevices): WorkModeManager{
        return WorkModeManager(prefs, inverters)
    }


    /**
     * Unscoped: each injection builds its own OkHttpClient and Retrofit. The base URL comes from
     * the gencontrol.update.host system property when set, else the default host; UpdateApi
     * methods can return RxJava2 types, and bodies are parsed as XML.
     */
    @Provides
    fun createUpdateApi(): UpdateApi {
        val apiHost = System.getProperty("gencontrol.update.host", "https://s3.amazonaws.com")

        val strategy = AnnotationStrategy()
        // AnnotationStrategy lets model classes pick converters with @Convert; the non-strict
        // factory below tolerates XML elements the model does not map.
        val serializer = Persister(strategy);

        val okHttpListener = okhttp3.OkHttpClient.Builder().build()
        return Retrofit.Builder()
            .baseUrl(apiHost)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(SimpleXmlConverterFactory.createNonStrict(serializer)) // XML simple parser
            .client(okHttpListener)
            .build()
            .create(UpdateApi::class.java)
    }

    /**
     * Unscoped, so each direct PayloadValidator injection gets a new instance; BleModule keeps one
     * of these as the singleton PayloadChecker.
     */
    @Provides
    fun createDeviceMatcher(): PayloadValidator {
        return PayloadValidator()
    }

    /**
     * An unqualified String binding: any plain String injection in this graph receives the
     * low-fuel text, resolved from resources at each request.
     */
    @Provides
    fun getLowFuelMessage(context: Context): String {
        return context.getString(R.string.low_fuel)
    }

    @Provides
    fun getContext(): Context {
        return app
    }

    /**
     * Distinct from the bluetoothOn flag in BleModule; the qualifier keeps them apart, and this
     * one starts false.
     */
    @Provides
    @Singleton
    @Named("bluetoothOnDefault")
    fun createBluetoothOn(): ObservableBoolean {
        return ObservableBoolean(false)
    }

    /**
     * Unscoped: the primary slot's control mode is read when an injecting object is built and may
     * be null, which SettingsViewModel accepts.
     */
    @Provides
    @Named("primarySource")
    internal fun createPrimaryInverterSettings(inverters: PairedDevices): ControlMode? {
        return inverters.primarySlot.deviceControlMode
    }

    /**
     * Same as the primary source, for the secondary slot.
     */
    @Provides
    @Named("secondarySource")
    internal fun createSecondaryInverterSettings(inverters: PairedDevices): ControlMode? {
        return inverters.secondarySlot.deviceControlMode
    }


    /**
     * Shared DFU flag; DfuUpdatePresenter, MainPresenter and BleConnectionManager all receive this
     * one instance.
     */
    @Provides
    @Singleton
    @Named("dfuActive")
    open fun createDfuActive(): ObservableBoolean {
        return ObservableBoolean(false)
    }

    /**
     * Shared foreground flag, also exposed on the component as foregroundState and passed to
     * BlinkController and AutoReconnector.
     */
    @Provides
    @Singleton
    @Named("appInFront")
    open fun createAppInFront(): ObservableBoolean {
        return ObservableBoolean(false)
    }

    /**
     * Set while a shutdown timer screen shows its own alert, so the alert controller holds the
     * timer alerts back meanwhile.
     */
    @Provides
    @Singleton
    @Named("lockTimerAlerts")
    fun createLockTimerAlerts(): ObservableBoolean {
        return ObservableBoolean(false)
    }

    /**
     * Binds PairedDevices as DualDeviceSource: consumers of the interface get the paired-devices
     * object itself.
     */
    @Provides
    fun createDeviceSource(inverters: PairedDevices): DualDeviceSource = inverters

    /**
     * One reducer for the whole app: every screen observes the same navigation state.
     */
    @Provides
    @Singleton
    fun createNavigationReducer(inverters: PairedDevices, resolver: ModeStateResolver, showWizardOnStart: Provider<Boolean>) =
        DashboardViewModel(inverters, resolver, showWizardOnStart)

    /**
     * Unscoped chain: ModeStateResolver wraps a DualModeResolver, which wraps the singleton
     * WorkModeManager, so mode answers come from the one shared manager.
     */
    @Provides
    fun createModeStateResolver(inverters: PairedDevices, combinedModeManager: DualModeResolver) = ModeStateResolver(inverters, combinedModeManager)

    @Provides
    fun createDualModeResolver(workModeManager: WorkModeManager) = DualModeResolver(workModeManager)

    @Provides
    fun createInverterViewModel(inverters: PairedDevices) = InverterViewModel(inverters)

    @Provides
    fun createGeneratorViewModel(inverters: PairedDevices, workModeManager: WorkModeManager) = GeneratorViewModel(inverters, workModeManager)

    /**
     * One for the app: the update dialog selects the update that the main presenter and the
     * update screen then read.
     */
    @Provides
    @Singleton
    fun createUpdateChecker(api: UpdateApi, prefs: SharedPreferences, reductor: DashboardViewModel, inverters: PairedDevices, context: Context) =
        UpdateChecker(api, prefs, reductor, inverters, context)

    /**
     * Unscoped, yet the UpdateChecker it reads is the singleton, so an update selected elsewhere
     * is visible here.
     */
    @Provides
    fun createUpdateViewModel(reductor: DashboardViewModel, updateModel: UpdateChecker, identifyModel: InverterViewModel, workModeManager: WorkModeManager, inverters: PairedDevices) =
        UpdateViewModel(reductor, updateModel, identifyModel, workModeManager, inverters)

    /**
     * stopInform is the unqualified flag from createSelectedState; dfuIsActive is the shared DFU
     * flag.
     */
    @Provides
    fun createDfuUpdatePresenter(inverters: PairedDevices, updateModel: UpdateChecker, stopInform: ObservableBoolean,
                                 @Named("dfuActive") dfuIsActive: ObservableBoolean, bleReconnectGenControl: AutoReconnector) =
        DfuUpdatePresenter(inverters, updateModel, stopInform, dfuIsActive, bleReconnectGenControl)

    /**
     * One for the app, like the state it watches: MainActivity gets the same presenter again
     * when it is recreated.
     */
    @Provides
    @Singleton
    fun createMainPresenter(inverters: PairedDevices, cmdSender: EchoCommandGate, workModeManager: WorkModeManager, sharedPrefs: SharedPreferences,
                            bleHelper: DeviceConnector, stopInform: ObservableBoolean, shutdownTimerCmdSender: ShutdownEngineController,
                            bleReconnectGenControl: AutoReconnector, @Named("bluetoothOn") bluetoothOnObs: ObservableBoolean, updateModel: UpdateChecker,
                            @Named("dfuActive") dfuIsActive: ObservableBoolean, reductor: DashboardViewModel, eventLogger: EventLogger) =
        MainPresenter(inverters, cmdSender, workModeManager, sharedPrefs, bleHelper, stopInform, shutdownTimerCmdSender,
            bleReconnectGenControl, bluetoothOnObs, updateModel, dfuIsActive, reductor, eventLogger)

    @Provides
    fun createModeViewModel(workModeManager: WorkModeManager, inverters: PairedDevices) = ModeViewModel(workModeManager, inverters)

    @Provides
    fun createDrawerViewModel(inverters: PairedDevices, reductor: DashboardViewModel, workModeManager: WorkModeManager) =
        DrawerViewModel(inverters, reductor, workModeManager)

    @Provides
    fun createOperatorsManualViewModel(reductor: DashboardViewModel, inverters: PairedDevices, deviceTypeFactory: DeviceTypeFactory) =
        OperatorsManualViewModel(reductor, inverters, deviceTypeFactory)

    /**
     * One for the wizard: its activity and its pages share the device family picked.
     */
    @Provides
    @Singleton
    fun createDeviceViewModel(egi2300: Egi2300Device) = DeviceViewModel(egi2300)

    /**
     * One for the wizard and pairing: the MAC picked on the debug list is the one paired.
     */
    @Provides
    @Singleton
    fun createDebugViewModel() = DebugViewModel()

    /**
     * Unscoped: each StopGenDialogModel gets its own dispatcher over the shared devices.
     */
    @Provides
    fun createShutdownDispatcher(inverters: PairedDevices) = ShutdownDispatcher(inverters)

    /**
     * logger is the singleton ObservableText from BleModule, the same one BleScanner writes to.
     */
    @Provides
    fun createStopGenDialogModel(inverters: PairedDevices, bleManager: BleConnectionManager, cmdSender: ShutdownDispatcher, bleReconnectGenControl: AutoReconnector,
                                 reductor: DashboardViewModel, stopInform: ObservableBoolean, logger: ObservableText) =
        StopGenDialogModel(inverters, bleManager, cmdSender, bleReconnectGenControl, reductor, stopInform, logger)

    @Provides
    fun createStartEnginePresenter(inverters: PairedDevices, stopInform: ObservableBoolean) = StartEnginePresenter(inverters, stopInform)

    @Provides
    fun createHelpViewModel(reductor: DashboardViewModel, inverters: PairedDevices) = HelpViewModel(reductor, inverters)

    /**
     * CommandSender is unscoped in BleModule, so each light settings view model has its own
     * sender.
     */
    @Provides
    fun createLightSettingsViewModel(inverters: PairedDevices, commandSender: CommandSender) =
        LightSettingsViewModel(inverters, commandSender)

    /**
     * The two control modes are the nullable values read from the slots when this view model is
     * built.
     */
    @Provides
    fun createSettingsViewModel(
        inverters: PairedDevices,
        @Named("primarySource") primarySource: ControlMode?,
        @Named("secondarySource") secondarySource: ControlMode?,
        reductor: DashboardViewModel,
        workModeManager: WorkModeManager
    ) = SettingsViewModel(inverters, primarySource, secondarySource, reductor, workModeManager)

    /**
     * Unscoped: the singleton MainPresenter keeps one controller for its lifetime, while each
     * ShutdownTimerViewModel and SecondGenViewModel gets a new one.
     */
    @Provides
    fun createShutdownEngineController(identifyModel: InverterViewModel, inverters: PairedDevices) =
        ShutdownEngineController(identifyModel, inverters)

    /**
     * One for the app: every blinking timer blinks on the same clock.
     */
    @Provides
    @Singleton
    fun createBlinkController(@Named("appInFront") appInFront: ObservableBoolean) = BlinkController(appInFront)

    @Provides
    fun createShutdownTimerModel(inverters: PairedDevices) = ShutdownTimerModel(inverters)

    /**
     * lockTimerAlerts and blinkModel are singletons, so every timer screen shares the alert lock
     * and blink clock.
     */
    @Provides
    fun createShutdownTimerViewModel(inverters: PairedDevices, workModeManager: WorkModeManager, shutdownCmdSender: ShutdownEngineController,
                                     @Named("lockTimerAlerts") lockTimerAlerts: ObservableBoolean, reductor: DashboardViewModel, blinkModel: BlinkController) =
        ShutdownTimerViewModel(inverters, workModeManager, shutdownCmdSender, lockTimerAlerts, reductor, blinkModel)

    /**
     * One for the app: the identify screen and the generator tabs share the selected generator.
     */
    @Provides
    @Singleton
    fun createGenSelection() = GenSelection()

    /**
     * Unscoped gate over the singleton ShortCommandService; MainPresenter and SecondGenViewModel
     * each hold their own gate.
     */
    @Provides
    fun createEchoCommandGate(inverters: PairedDevices, bleCommandSender: ShortCommandService) = EchoCommandGate(inverters, bleCommandSender)

    @Provides
    fun createSecondGenViewModel(workModeManager: WorkModeManager, cmdSender: EchoCommandGate, inverters: PairedDevices, shutdownTimerCmdSender: ShutdownEngineController) =
        SecondGenViewModel(workModeManager, cmdSender, inverters, shutdownTimerCmdSender)

}
