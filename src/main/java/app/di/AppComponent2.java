/*
 * Builds the app's object graph with Dagger and hands filled-in activities, fragments and a
 * notification service back through inject calls. A builder takes a BleModule and an AppModule,
 * and the component's constructor runs one initializer that creates each provider field in
 * dependency order. Most providers are wrapped in DoubleCheck, so one instance is shared for the
 * component's life; unscoped ones build a new object on each get. A DelegateFactory lets the
 * device manager be handed to the device types before it exists, breaking their cycle. Private
 * helpers build per-screen view models afresh on each injection, out of those shared instances.
 */
package app.di;

import alerts.AlertChecker;
import alerts.AlertChecker_Factory;
import app.alerts2.AlertDialogFragment;
import alerts.AlertDialogFragment_MembersInjector;
import alerts.AlertNotifier;
import alerts.AlertNotifier_Factory;
import alerts.AlertViewModel;
import alerts.NotificationService;
import alerts.NotificationService_MembersInjector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.databinding.ObservableBoolean;

import app.shutdown.GeneratorFragment;
import app.shutdown.GeneratorFragment_MembersInjector;
import app.shutdown.GeneratorViewModel;
import app.shutdown.ShutdownFragment;
import app.shutdown.ShutdownFragment_MembersInjector;

import app.ui.BaseFragment;
import base.BaseFragment_MembersInjector;

import bridge.BridgeProtocol;

import com.vallerix.gencontrol.SplashActivity;
import com.vallerix.gencontrol.main.MainActivity;
import com.vallerix.gencontrol.pairing.PairingActivity;
import com.vallerix.gencontrol.secondgenerator.AddSecondGeneratorActivity;
import com.vallerix.gencontrol.update.UpdateApi;
import com.vallerix.gencontrol.update.UpdateSoftwareActivity;
import com.vallerix.gencontrol.welcome.PoisonWarningActivity;
import com.vallerix.gencontrol.welcome.WelcomeActivity;

import config.AppConfig;

import connect.ConnectionFragment;
import connect.ConnectionFragment_MembersInjector;
import connect.ConnectionStatus;
import connect.ConnectionViewModel;
import connect.SignalFragment;
import connect.SignalFragment_MembersInjector;
import connect.SignalReader;

import control.ControlFragment;
import control.ControlFragment_MembersInjector;
import control.ControlInfoFragment;
import control.ControlInfoFragment_MembersInjector;
import control.ControlInfoViewModel;
import control.ControlViewModel;
import control.GeneratorCommands;
import control.GeneratorCommands_Factory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import dashboard.CompactDashboardFragment;
import dashboard.CompactDashboardFragment_MembersInjector;
import dashboard.CompactDashboardViewModel;
import app.ui2.DashboardFragment;
import dashboard.DashboardFragment_MembersInjector;
import app.dashboard.DashboardViewModel;

import device.AdapterController;
import device.AuxiliaryLinkDeviceType;
import device.AuxiliaryLinkDeviceType_Factory;
import device.BridgeDeviceType;
import device.BridgeDeviceType_Factory;
import device.CommandChannel;
import device.ConnectionController;
import device.ConnectionMonitor;
import device.ControlDeviceType;
import device.ControlDeviceType_Factory;
import device.DeviceManager;
import device.DeviceManager_Factory;
import device.DeviceScanner;
import device.DeviceTypeCollection;
import device.DeviceTypeCollection_Factory;
import device.DeviceTypeRegistry;
import device.PrimaryLinkDeviceType;
import device.PrimaryLinkDeviceType_Factory;
import device.RelayDeviceType;
import device.RelayDeviceType_Factory;
import device.SecondaryLinkDeviceType;
import device.SecondaryLinkDeviceType_Factory;
import device.SerialBasicDeviceType;
import device.SerialBasicDeviceType_Factory;
import device.SerialDeviceType;
import device.SerialDeviceType_Factory;
import device.SerialLiteDeviceType;
import device.SerialLiteDeviceType_Factory;
import device.StatusDeviceType;
import device.StatusDeviceType_Factory;

import discovery.DeviceTypeFragment;
import discovery.DeviceTypeFragment_MembersInjector;
import discovery.DeviceTypeViewModel;
import discovery.SearchFragment;
import discovery.SearchFragment_MembersInjector;
import discovery.SearchProgressFragment;
import discovery.SearchProgressFragment_MembersInjector;
import discovery.SearchViewModel;

import firmware.FirmwareRepository;
import firmware.FirmwareRepository_Factory;
import firmware.UpdateCheckFragment;
import firmware.UpdateCheckFragment_MembersInjector;
import firmware.UpdateCheckViewModel;
import firmware.UpdateSoftwareActivity_MembersInjector;
import app.update.UpdateViewModel;

import home.DrawerModel;
import home.GeneratorListModel;
import home.MainActivity_MembersInjector;
import home.MainViewModel;
import home.MainViewModel_Factory;

import info.InfoFragment;
import info.InfoFragment_MembersInjector;

import intro.IntroFragment;
import intro.IntroFragment_MembersInjector;
import intro.IntroPageFragment;
import intro.IntroPageFragment_MembersInjector;
import intro.IntroPageViewModel;
import intro.IntroViewModel;

import javax.inject.Provider;

import launch.SplashActivity_MembersInjector;

import link.LinkManager;
import link.LinkSession;

import logging.EventLogger;
import logging.EventLogger_Factory;

import onboarding.OnboardingFragment;
import onboarding.OnboardingFragment_MembersInjector;
import onboarding.OnboardingState;
import onboarding.OnboardingState_Factory;
import onboarding.OnboardingSteps;
import onboarding.OnboardingSteps_Factory;
import onboarding.PoisonWarningActivity_MembersInjector;
import onboarding.WelcomeActivity_MembersInjector;

import pairing.PairedGeneratorSource;
import pairing.PairedGeneratorSource_Factory;
import pairing.PairedGenerators;
import pairing.PairingActivity_MembersInjector;

import panel.LinkPanelFragment;
import panel.LinkPanelViewModel;
import panel.OutputPanelFragment;
import panel.OutputPanelFragment_MembersInjector;
import panel.OutputPanelViewModel;
import panel.PanelFragment_MembersInjector;
import panel.SerialBasicPanelFragment;
import panel.SerialBasicPanelViewModel;
import panel.SerialLitePanelFragment;
import panel.SerialLitePanelViewModel;
import panel.SerialPanelFragment;
import panel.SerialPanelViewModel;
import panel.StatusPanelFragment;
import panel.StatusPanelViewModel;

import profile.ProfileFragment;
import profile.ProfileFragment_MembersInjector;
import profile.ProfileReader;
import profile.ProfileViewModel;

import protocol.CommandProtocol;
import protocol.ControlProtocol;
import protocol.ProtocolSession;
import protocol.StatusProtocol;

import relay.RelayProtocol;

import scheduling.Scheduler;

import secondgen.AddSecondGeneratorActivity_MembersInjector;
import secondgen.AddSecondGeneratorViewModel;
import secondgen.SecondGeneratorConnector;
import secondgen.SecondGeneratorConnector_Factory;

import serial.SerialProtocol;

import settings.CommandSettingsFragment;
import settings.CommandSettingsFragment_MembersInjector;
import settings.CommandSettingsViewModel;
import settings.OutputSettingsFragment;
import settings.OutputSettingsFragment_MembersInjector;
import settings.OutputSettingsViewModel;
import settings.SettingsFragment;
import settings.SettingsFragment_MembersInjector;

import state.AppState;
import state.AppState_Factory;
import state.AppStateSource;
import state.AppStateSource_Factory;

import status.RunState;
import status.RunState_Factory;
import status.RunTimer;
import status.RunTimer_Factory;
import status.StatusDisplay;
import status.StatusFragment;
import status.StatusFragment_MembersInjector;
import status.StatusReader;
import status.StatusReader_Factory;
import status.StatusViewModel;

/**
 * Exposes only the builder entry point; the graph lives in the nested implementation, so a
 * component is obtained solely through builder().build().
 */
public final class AppComponent2 {
    /**
     * Returns a fresh Builder on each call, and nothing is cached here, so two builds produce two
     * independent graphs, each with its own DoubleCheck singletons.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Implements AppComponent. Its constructor calls the initializer, which assigns each provider
     * field below before any inject or accessor method can run. The fields are not final because
     * they are set in that separate initializer, not directly in the constructor body.
     */
    private static final class AppComponentImpl implements AppComponent {
        private Provider<StatusDeviceType> statusDeviceTypeProvider;
        private Provider<ControlProtocol> controlProtocolProvider;
        private Provider<ControlDeviceType> controlDeviceTypeProvider;
        /**
         * Unscoped: each get builds a new collection of ten device types. Its only reader is the
         * registry provider, which is DoubleCheck, so in practice the collection is built when the
         * registry is first resolved.
         */
        private Provider<DeviceTypeCollection> deviceTypeCollectionProvider;
        /**
         * DoubleCheck singleton. The first get builds the collection, and with it each device
         * type; later gets return that same registry.
         */
        private Provider<DeviceTypeRegistry> deviceTypeRegistryProvider;
        private Provider<PairedGenerators> pairedGeneratorsProvider;
        private Provider<PairedGeneratorSource> pairedGeneratorSourceProvider;
        private Provider<AppStateSource> appStateSourceProvider;
        /**
         * Unscoped, so it is recomputed from preferences on each get rather than cached.
         */
        private Provider<Boolean> preferenceFlagProvider;
        private Provider<AppState> appStateProvider;
        /**
         * Wrapped in SingleCheck, not DoubleCheck: it caches the first controller but takes no
         * lock, so concurrent first calls could each build one.
         */
        private Provider<AdapterController> adapterControllerProvider;
        private Provider<ObservableBoolean> bluetoothEnabledProvider;
        private Provider<ConnectionController> connectionControllerProvider;
        private Provider<ObservableBoolean> appVisibleProvider;
        private Provider<RunState> runStateProvider;
        private Provider<ObservableBoolean> connectionActiveProvider;
        private Provider<ObservableBoolean> alertsEnabledProvider;
        private Provider<AlertChecker> alertCheckerProvider;
        private Provider<AlertNotifier> alertNotifierProvider;
        private Provider<EventLogger> eventLoggerProvider;
        private Provider<RunTimer> runTimerProvider;
        private Provider<SecondGeneratorConnector> secondGeneratorConnectorProvider;
        /**
         * Unscoped and only fed to generatorCommandsProvider; screens get their StatusReader from
         * registrationVerifier() instead, which builds its own.
         */
        private Provider<StatusReader> statusReaderProvider;
        private Provider<GeneratorCommands> generatorCommandsProvider;
        private Provider<ConnectionMonitor> connectionMonitorProvider;
        private Provider<UpdateApi> updateApiProvider;
        private Provider<FirmwareRepository> firmwareRepositoryProvider;
        /**
         * DoubleCheck, so every MainActivity injected from this component shares one
         * MainViewModel, unlike the other view models, which are built anew per injection.
         */
        private Provider<MainViewModel> mainViewModelProvider;
        private Provider<OnboardingState> onboardingStateProvider;
        private Provider<LinkManager> linkManagerProvider;
        private Provider<DeviceScanner> deviceScannerProvider;
        private Provider<LinkSession> linkSessionProvider;
        private Provider<OnboardingSteps> onboardingStepsProvider;
        /**
         * Holds a DelegateFactory until the initializer calls setDelegate; a get before that
         * throws IllegalStateException.
         */
        private Provider<DeviceManager> deviceManagerProvider;
        private Provider<BroadcastReceiver> bluetoothReceiverProvider;
        /**
         * Unscoped: each get asks serviceModule for the context again.
         */
        private Provider<Context> contextProvider;
        private Provider<String> nameProvider;
        private Provider<AppConfig> appConfigProvider;
        private Provider<ProtocolSession.Options> protocolOptionsProvider;
        private Provider<Scheduler> schedulerProvider;
        private Provider<CommandProtocol> commandProtocolProvider;
        private Provider<PrimaryLinkDeviceType> primaryLinkDeviceTypeProvider;
        private Provider<SecondaryLinkDeviceType> secondaryLinkDeviceTypeProvider;
        private Provider<SerialProtocol> serialProtocolProvider;
        private Provider<SharedPreferences> preferencesProvider;
        private Provider<ObservableBoolean> updatePendingProvider;
        private Provider<SerialDeviceType> serialDeviceTypeProvider;
        private Provider<SerialBasicDeviceType> serialBasicDeviceTypeProvider;
        private Provider<SerialLiteDeviceType> serialLiteDeviceTypeProvider;
        private Provider<BridgeProtocol> bridgeProtocolProvider;
        private Provider<BridgeDeviceType> bridgeDeviceTypeProvider;
        private Provider<AuxiliaryLinkDeviceType> auxiliaryLinkDeviceTypeProvider;
        private Provider<RelayProtocol> relayProtocolProvider;
        private Provider<RelayDeviceType> relayDeviceTypeProvider;
        private Provider<StatusProtocol> statusProtocolProvider;
        private final AppComponentImpl appComponentImpl = this;
        /**
         * Holds the AppModule; read by the initializer and by helpers that call module methods
         * directly on each request (name, command channels).
         */
        private final AppModule serviceModule;
        /**
         * Holds the BleModule; besides the initializer, only pairing-option injection reads it,
         * calling providePairingOptions on each injection.
         */
        private final BleModule appModule;

        /**
         * Base members go in first, then the subclass members. Each get on a DoubleCheck provider
         * returns the shared instance, so this fragment sees the same device manager, connection
         * flag and logger as every other screen.
         */
        private SignalFragment injectSignalFragment(SignalFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            SignalFragment_MembersInjector.injectDeviceManager(fragment, deviceManagerProvider.get());
            SignalFragment_MembersInjector.injectConnectionActive(fragment, connectionActiveProvider.get());
            SignalFragment_MembersInjector.injectEventLogger(fragment, eventLoggerProvider.get());
            return fragment;
        }

        /**
         * The view model comes from compactDashboardViewModel(), which builds a new one per call,
         * so each injected fragment gets its own.
         */
        private CompactDashboardFragment injectCompactDashboardFragment(CompactDashboardFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            CompactDashboardFragment_MembersInjector.injectViewModel(fragment, compactDashboardViewModel());
            return fragment;
        }

        /**
         * The three serial panel injectors share PanelFragment_MembersInjector.injectViewModel and
         * differ only in the view model type they pass; each builder call makes a fresh instance.
         */
        private SerialPanelFragment injectSerialPanelFragment(SerialPanelFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            PanelFragment_MembersInjector.injectViewModel(fragment, serialPanelViewModel());
            return fragment;
        }

        private SerialLitePanelFragment injectSerialLitePanelFragment(SerialLitePanelFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            PanelFragment_MembersInjector.injectViewModel(fragment, serialLitePanelViewModel());
            return fragment;
        }

        /**
         * The view model passed here comes from burnLogs(), which builds a
         * SerialBasicPanelViewModel.
         */
        private SerialBasicPanelFragment injectSerialBasicPanelFragment(SerialBasicPanelFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            PanelFragment_MembersInjector.injectViewModel(fragment, burnLogs());
            return fragment;
        }

        /**
         * The splash screen gets only the shared app state and connection controller; it is not a
         * BaseFragment, so no adapter controller is set.
         */
        private SplashActivity injectSplashActivity(SplashActivity activity) {
            SplashActivity_MembersInjector.injectAppState(activity, appStateProvider.get());
            SplashActivity_MembersInjector.injectConnectionController(activity, connectionControllerProvider.get());
            return activity;
        }

        /**
         * Injects no BaseFragment members here; ConnectionStatus and the view model are both built
         * fresh from the shared device manager and connection flag.
         */
        private ConnectionFragment injectConnectionFragment(ConnectionFragment fragment) {
            ConnectionFragment_MembersInjector.injectViewModel(fragment, connectionViewModel());
            ConnectionFragment_MembersInjector.injectConnectionStatus(fragment, connectionStatus());
            return fragment;
        }

        /**
         * The StatusReader passed here is a new one from registrationVerifier(), not from
         * statusReaderProvider.
         */
        private InfoFragment injectInfoFragment(InfoFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            InfoFragment_MembersInjector.injectStatusReader(fragment, registrationVerifier());
            InfoFragment_MembersInjector.injectPairedGenerators(fragment, pairedGeneratorsProvider.get());
            return fragment;
        }

        /**
         * Settings gets the shared connection controller and alert checker, plus its own fresh
         * StatusReader.
         */
        private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            SettingsFragment_MembersInjector.injectConnectionController(fragment, connectionControllerProvider.get());
            SettingsFragment_MembersInjector.injectStatusReader(fragment, registrationVerifier());
            SettingsFragment_MembersInjector.injectPairedGenerators(fragment, pairedGeneratorsProvider.get());
            SettingsFragment_MembersInjector.injectAlertChecker(fragment, alertCheckerProvider.get());
            return fragment;
        }

        /**
         * Only the view model is set; that view model pulls the shared firmware repository and a
         * fresh StatusReader.
         */
        private UpdateCheckFragment injectUpdateCheckFragment(UpdateCheckFragment fragment) {
            UpdateCheckFragment_MembersInjector.injectViewModel(fragment, updateCheckViewModel());
            return fragment;
        }

        private UpdateSoftwareActivity injectUpdateSoftwareActivity(UpdateSoftwareActivity activity) {
            UpdateSoftwareActivity_MembersInjector.injectViewModel(activity, updateViewModel());
            return activity;
        }

        /**
         * Welcome and onboarding screens share the single OnboardingState from its DoubleCheck
         * provider, so progress recorded by one is visible to the other.
         */
        private WelcomeActivity injectWelcomeActivity(WelcomeActivity activity) {
            WelcomeActivity_MembersInjector.injectOnboardingState(activity, onboardingStateProvider.get());
            WelcomeActivity_MembersInjector.injectAppState(activity, appStateProvider.get());
            return activity;
        }

        private OnboardingFragment injectOnboardingFragment(OnboardingFragment fragment) {
            OnboardingFragment_MembersInjector.injectOnboardingState(fragment, onboardingStateProvider.get());
            OnboardingFragment_MembersInjector.injectOnboardingSteps(fragment, onboardingStepsProvider.get());
            return fragment;
        }

        /**
         * Builds a new OutputSettingsViewModel on each call over the shared device manager and
         * serial protocol, so two fragments each get their own view model over one protocol
         * instance.
         */
        private OutputSettingsViewModel screeninjectWrapper() {
            return new OutputSettingsViewModel(deviceManagerProvider.get(), serialProtocolProvider.get());
        }

        private ControlInfoViewModel syncView() {
            return new ControlInfoViewModel(deviceManagerProvider.get());
        }

        /**
         * Builds a new DrawerModel per call; MainActivity receives one per injection.
         */
        private DrawerModel setupFragmentWrapper() {
            return new DrawerModel(pairedGeneratorsProvider.get(), deviceManagerProvider.get());
        }

        /**
         * Constructs a SecondGeneratorConnector directly from the same two dependencies that
         * secondGeneratorConnectorProvider is built from, giving each caller a separate connector.
         */
        private SecondGeneratorConnector inverterSessionInitializer() {
            return new SecondGeneratorConnector(deviceManagerProvider.get(), commandProtocolProvider.get());
        }

        private DeviceTypeViewModel connectionInitializer() {
            return new DeviceTypeViewModel(appStateProvider.get(), deviceManagerProvider.get(),
                    deviceTypeRegistryProvider.get());
        }

        /**
         * Each call builds a fresh connector and fresh GeneratorCommands, which builds its own
         * StatusReader; only the paired generators and device manager are shared.
         */
        private AddSecondGeneratorViewModel hostConnectionInfo() {
            return new AddSecondGeneratorViewModel(pairedGeneratorsProvider.get(), inverterSessionInitializer(),
                    deviceManagerProvider.get(), generatorCommands());
        }

        /**
         * The ProfileReader comes from initializeLazySharedPreferences(), which returns a new
         * reader per call.
         */
        private ProfileViewModel initializeSharedPutHelper() {
            return new ProfileViewModel(initializeLazySharedPreferences(), deviceManagerProvider.get(),
                    pairedGeneratorsProvider.get());
        }

        private AlertViewModel protocolManagerConfigurator() {
            return new AlertViewModel(appStateProvider.get());
        }

        /**
         * Builds a new ProfileReader per call; the profile, dashboard and compact dashboard view
         * models each receive their own.
         */
        private ProfileReader initializeLazySharedPreferences() {
            return new ProfileReader(deviceManagerProvider.get());
        }

        /**
         * Builds the view model handed to GeneratorFragment, anew on each injection.
         */
        private GeneratorViewModel shutdownCoordinator() {
            return new GeneratorViewModel(deviceManagerProvider.get(), pairedGeneratorsProvider.get());
        }

        /**
         * Passes twelve arguments positionally, so their order must match the DashboardViewModel
         * constructor. The StatusReader, ProfileReader and name string are computed fresh; the
         * rest are shared singletons.
         */
        private DashboardViewModel updateMappingRepository() {
            return new DashboardViewModel(commandProtocolProvider.get(), registrationVerifier(), deviceManagerProvider.get(),
                    connectionControllerProvider.get(), runStateProvider.get(), connectionActiveProvider.get(),
                    analyticsProvider(), alertNotifierProvider.get(), appStateProvider.get(),
                    initializeLazySharedPreferences(), pairedGeneratorsProvider.get(), eventLoggerProvider.get());
        }

        /**
         * Builds a new StatusDisplay per call; it is used only for MainActivity injection.
         */
        private StatusDisplay dependenciesInjector() {
            return new StatusDisplay(deviceManagerProvider.get());
        }

        /**
         * Link and status panel view models take the same nine dependencies in the same order,
         * including a fresh StatusReader; the output panel takes the serial protocol in that slot
         * instead.
         */
        private LinkPanelViewModel dataLoader() {
            return new LinkPanelViewModel(runStateProvider.get(), deviceManagerProvider.get(), appStateProvider.get(),
                    registrationVerifier(), connectionActiveProvider.get(), connectionControllerProvider.get(),
                    pairedGeneratorsProvider.get(), alertNotifierProvider.get(), eventLoggerProvider.get());
        }

        private StatusViewModel initializeInputHelpers() {
            return new StatusViewModel(deviceManagerProvider.get());
        }

        private OutputPanelViewModel fileInitializer() {
            return new OutputPanelViewModel(runStateProvider.get(), deviceManagerProvider.get(), appStateProvider.get(),
                    connectionActiveProvider.get(), connectionControllerProvider.get(), serialProtocolProvider.get(),
                    pairedGeneratorsProvider.get(), alertNotifierProvider.get(), eventLoggerProvider.get());
        }

        private GeneratorListModel generatorListModel() {
            return new GeneratorListModel(deviceManagerProvider.get(), appStateProvider.get(),
                    pairedGeneratorsProvider.get());
        }

        private StatusPanelViewModel getEventTracker() {
            return new StatusPanelViewModel(runStateProvider.get(), deviceManagerProvider.get(), appStateProvider.get(),
                    registrationVerifier(), connectionActiveProvider.get(), connectionControllerProvider.get(),
                    pairedGeneratorsProvider.get(), alertNotifierProvider.get(), eventLoggerProvider.get());
        }

        /**
         * Calls the module on each request with the shared device manager, so the returned channel
         * is not cached by the component.
         */
        private CommandChannel sharedPreferencesProvider() {
            return serviceModule.providePrimaryChannel(deviceManagerProvider.get());
        }

        /**
         * Same as the primary channel, through the module's secondary-channel method; both are
         * passed only to policyViewModel().
         */
        private CommandChannel inputStreamProvider() {
            return serviceModule.provideSecondaryChannel(deviceManagerProvider.get());
        }

        /**
         * Computes the name directly: it asks the module for a context, then for a name from that
         * context, bypassing nameProvider. Since nameProvider is unscoped over the same module and
         * context provider, both paths recompute the name each time.
         */
        private String analyticsProvider() {
            AppModule module = serviceModule;
            return AppModule_ProvideNameFactory.provideName(module, AppModule_ProvideContextFactory.provideContext(module));
        }

        /**
         * Both intro view models read the shared OnboardingState and AppState, so page and
         * container screens observe the same onboarding progress.
         */
        private IntroViewModel screenListener() {
            return new IntroViewModel(onboardingStateProvider.get(), appStateProvider.get(), onboardingStepsProvider.get());
        }

        private SearchViewModel initialiseWelcome() {
            return new SearchViewModel(appStateProvider.get(), deviceManagerProvider.get());
        }

        private IntroPageViewModel introPageViewModel() {
            return new IntroPageViewModel(appStateProvider.get(), onboardingStateProvider.get());
        }

        /**
         * Builds a new StatusReader on every call over the shared device manager; many screens
         * call it, so none of them share a reader.
         */
        private StatusReader registrationVerifier() {
            return new StatusReader(deviceManagerProvider.get());
        }

        /**
         * Both command channels are obtained freshly from the module at this point, before the
         * view model is constructed.
         */
        private CommandSettingsViewModel policyViewModel() {
            return new CommandSettingsViewModel(deviceManagerProvider.get(), sharedPreferencesProvider(),
                    inputStreamProvider(), appStateProvider.get(), pairedGeneratorsProvider.get());
        }

        /**
         * Assigns each provider field in an order where each factory receives only providers
         * already set; passing a still-null field would store null and fail on its first get.
         * Nothing is resolved here, because factories and DoubleCheck wrappers are lazy, which is
         * what allows deviceManagerProvider to be handed out before it has a delegate.
         */
        private void initializeRetryManager(BleModule appModule, AppModule serviceModule) {
            // The link manager is a singleton; the link session below wraps it and is itself a
            // singleton, shared by the three link device types.
            linkManagerProvider = DoubleCheck.provider(AppModule_ProvideLinkManagerFactory.create(serviceModule));
            linkSessionProvider = DoubleCheck.provider(
                    BleModule_ProvideLinkSessionFactory.create(appModule, linkManagerProvider));
            // Bound further down through setDelegate, because the device types built here depend on it.
            deviceManagerProvider = new DelegateFactory<>();
            // Context and name are unscoped; the name provider derives its value from a context
            // pulled from contextProvider on each get.
            contextProvider = AppModule_ProvideContextFactory.create(serviceModule);
            nameProvider = AppModule_ProvideNameFactory.create(serviceModule, contextProvider);
            // The config is a singleton; protocol options are built from it once and shared by the
            // device types and the scheduler users.
            appConfigProvider = DoubleCheck.provider(AppModule_ProvideAppConfigFactory.create(serviceModule));
            protocolOptionsProvider = DoubleCheck.provider(
                    BleModule_ProvideProtocolOptionsFactory.create(appModule, appConfigProvider));
            schedulerProvider = DoubleCheck.provider(BleModule_ProvideSchedulerFactory.create(appModule));
            // Receives the device manager placeholder; this works because DoubleCheck defers
            // creation until the first get, which can happen only after setDelegate has run.
            commandProtocolProvider = DoubleCheck.provider(
                    BleModule_ProvideCommandProtocolFactory.create(appModule, deviceManagerProvider));
            // The link device types are unscoped, so each build of the collection creates new
            // instances of them.
            primaryLinkDeviceTypeProvider = PrimaryLinkDeviceType_Factory.create(linkSessionProvider, deviceManagerProvider,
                    nameProvider, protocolOptionsProvider, schedulerProvider, commandProtocolProvider);
            secondaryLinkDeviceTypeProvider = SecondaryLinkDeviceType_Factory.create(linkSessionProvider,
                    deviceManagerProvider, nameProvider, protocolOptionsProvider, schedulerProvider,
                    commandProtocolProvider);
            // One serial protocol is shared by the serial device types, the alert checker and the
            // serial and output view models.
            serialProtocolProvider = DoubleCheck.provider(
                    BleModule_ProvideSerialProtocolFactory.create(appModule, deviceManagerProvider));
            preferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(serviceModule));
            updatePendingProvider = DoubleCheck.provider(AppModule_ProvideUpdatePendingFactory.create(serviceModule));
            // Only the full serial type receives updatePendingProvider; the basic and lite
            // variants take the same inputs without it.
            serialDeviceTypeProvider = SerialDeviceType_Factory.create(deviceManagerProvider, serialProtocolProvider,
                    preferencesProvider, protocolOptionsProvider, schedulerProvider, updatePendingProvider);
            serialBasicDeviceTypeProvider = SerialBasicDeviceType_Factory.create(deviceManagerProvider,
                    serialProtocolProvider, preferencesProvider, protocolOptionsProvider, schedulerProvider);
            serialLiteDeviceTypeProvider = SerialLiteDeviceType_Factory.create(deviceManagerProvider,
                    serialProtocolProvider, preferencesProvider, protocolOptionsProvider, schedulerProvider);
            // The bridge type takes the link manager itself rather than the link session the other
            // link types use.
            bridgeProtocolProvider = DoubleCheck.provider(
                    BleModule_ProvideBridgeProtocolFactory.create(appModule, deviceManagerProvider));
            bridgeDeviceTypeProvider = BridgeDeviceType_Factory.create(linkManagerProvider, deviceManagerProvider,
                    bridgeProtocolProvider, preferencesProvider);
            // Also passed to OnboardingState below; since this factory is unscoped,
            // OnboardingState gets its own instance, separate from the one inside the collection.
            auxiliaryLinkDeviceTypeProvider = AuxiliaryLinkDeviceType_Factory.create(linkSessionProvider,
                    deviceManagerProvider, nameProvider, protocolOptionsProvider, schedulerProvider,
                    commandProtocolProvider);
            relayProtocolProvider = DoubleCheck.provider(
                    BleModule_ProvideRelayProtocolFactory.create(appModule, deviceManagerProvider));
            relayDeviceTypeProvider = RelayDeviceType_Factory.create(deviceManagerProvider, relayProtocolProvider,
                    preferencesProvider, protocolOptionsProvider, schedulerProvider);
            statusProtocolProvider = DoubleCheck.provider(
                    BleModule_ProvideStatusProtocolFactory.create(appModule, deviceManagerProvider));
            statusDeviceTypeProvider = StatusDeviceType_Factory.create(deviceManagerProvider, statusProtocolProvider,
                    preferencesProvider, protocolOptionsProvider, schedulerProvider, nameProvider);
            controlProtocolProvider = DoubleCheck.provider(
                    BleModule_ProvideControlProtocolFactory.create(appModule, deviceManagerProvider));
            controlDeviceTypeProvider = ControlDeviceType_Factory.create(deviceManagerProvider, controlProtocolProvider,
                    preferencesProvider, protocolOptionsProvider, schedulerProvider, nameProvider);
            // Gathers the ten device type providers positionally, so their order must match the
            // DeviceTypeCollection constructor.
            deviceTypeCollectionProvider = DeviceTypeCollection_Factory.create(primaryLinkDeviceTypeProvider,
                    secondaryLinkDeviceTypeProvider, serialDeviceTypeProvider, serialBasicDeviceTypeProvider,
                    serialLiteDeviceTypeProvider, bridgeDeviceTypeProvider, auxiliaryLinkDeviceTypeProvider,
                    relayDeviceTypeProvider, statusDeviceTypeProvider, controlDeviceTypeProvider);
            // The registry is the only consumer of the collection, and as a DoubleCheck it builds
            // that collection at most once.
            deviceTypeRegistryProvider = DoubleCheck.provider(
                    BleModule_ProvideDeviceTypeRegistryFactory.create(appModule, deviceTypeCollectionProvider));
            // Closes the cycle: DeviceManager needs the registry, the registry needs the device
            // types, and the types were given this placeholder. From here on a get returns one
            // shared DeviceManager. DelegateFactory accepts a delegate only once; a second
            // setDelegate throws IllegalStateException.
            DelegateFactory.setDelegate(deviceManagerProvider,
                    DoubleCheck.provider(DeviceManager_Factory.create(deviceTypeRegistryProvider)));
            // Paired generators depend on preferences and the now-bound device manager, and must
            // be assigned before the many providers below that take them.
            pairedGeneratorsProvider = DoubleCheck.provider(
                    AppModule_ProvidePairedGeneratorsFactory.create(serviceModule, preferencesProvider, deviceManagerProvider));
            // The generator source and app-state source are unscoped, but they feed the
            // DoubleCheck AppState, so AppState itself is built once.
            pairedGeneratorSourceProvider = PairedGeneratorSource_Factory.create(pairedGeneratorsProvider);
            appStateSourceProvider = AppStateSource_Factory.create(deviceManagerProvider, pairedGeneratorSourceProvider);
            preferenceFlagProvider = AppModule_ProvidePreferenceFlagFactory.create(serviceModule, preferencesProvider);
            appStateProvider = DoubleCheck.provider(
                    AppState_Factory.create(deviceManagerProvider, appStateSourceProvider, preferenceFlagProvider));
            // The adapter controller must be set before bluetoothEnabledProvider and the
            // connection controller, which both take it.
            adapterControllerProvider = SingleCheck.provider(BleModule_ProvideAdapterControllerFactory.create(appModule));
            bluetoothEnabledProvider = DoubleCheck.provider(
                    BleModule_ProvideBluetoothEnabledFactory.create(appModule, contextProvider, adapterControllerProvider));
            // The connection controller is a singleton over six providers, including the bluetooth
            // flag and the update-pending flag set earlier.
            connectionControllerProvider = DoubleCheck.provider(BleModule_ProvideConnectionControllerFactory.create(
                    appModule, adapterControllerProvider, preferencesProvider, pairedGeneratorsProvider,
                    deviceManagerProvider, bluetoothEnabledProvider, updatePendingProvider));
            // One app-visible flag is shared by RunState, the alert classes and the connection
            // monitor, and is exposed through appVisible().
            appVisibleProvider = DoubleCheck.provider(AppModule_ProvideAppVisibleFactory.create(serviceModule));
            runStateProvider = DoubleCheck.provider(RunState_Factory.create(appVisibleProvider));
            connectionActiveProvider = DoubleCheck.provider(AppModule_ProvideConnectionActiveFactory.create(serviceModule));
            alertsEnabledProvider = DoubleCheck.provider(AppModule_ProvideAlertsEnabledFactory.create(serviceModule));
            // The alert checker must be assigned before the notifier, which takes it as an input.
            alertCheckerProvider = DoubleCheck.provider(AlertChecker_Factory.create(deviceManagerProvider,
                    appVisibleProvider, connectionActiveProvider, alertsEnabledProvider, serialProtocolProvider,
                    pairedGeneratorsProvider));
            alertNotifierProvider = DoubleCheck.provider(AlertNotifier_Factory.create(appVisibleProvider,
                    connectionActiveProvider, bluetoothEnabledProvider, alertCheckerProvider, deviceManagerProvider));
            eventLoggerProvider = DoubleCheck.provider(EventLogger_Factory.create(contextProvider));
            // RunTimer takes no inputs; as a singleton, the status and shutdown fragments share
            // one timer.
            runTimerProvider = DoubleCheck.provider(RunTimer_Factory.create());
            // These three are unscoped and serve as inputs only to MainViewModel; screens build
            // their own copies through the private helpers.
            secondGeneratorConnectorProvider = SecondGeneratorConnector_Factory.create(deviceManagerProvider,
                    commandProtocolProvider);
            statusReaderProvider = StatusReader_Factory.create(deviceManagerProvider);
            generatorCommandsProvider = GeneratorCommands_Factory.create(statusReaderProvider, deviceManagerProvider);
            connectionMonitorProvider = DoubleCheck.provider(BleModule_ProvideConnectionMonitorFactory.create(appModule,
                    deviceManagerProvider, connectionControllerProvider, bluetoothEnabledProvider, appVisibleProvider));
            // The firmware repository sits on a singleton update API, preferences, app state,
            // device manager and context; both update screens share it.
            updateApiProvider = DoubleCheck.provider(AppModule_ProvideUpdateApiFactory.create(serviceModule));
            firmwareRepositoryProvider = DoubleCheck.provider(FirmwareRepository_Factory.create(updateApiProvider,
                    preferencesProvider, appStateProvider, deviceManagerProvider, contextProvider));
            // Thirteen providers are passed positionally to MainViewModel_Factory; they must match
            // its constructor order, and each must already be assigned above.
            mainViewModelProvider = DoubleCheck.provider(MainViewModel_Factory.create(deviceManagerProvider,
                    secondGeneratorConnectorProvider, pairedGeneratorsProvider, preferencesProvider,
                    adapterControllerProvider, connectionActiveProvider, generatorCommandsProvider,
                    connectionMonitorProvider, bluetoothEnabledProvider, firmwareRepositoryProvider,
                    updatePendingProvider, appStateProvider, eventLoggerProvider));
            onboardingStateProvider = DoubleCheck.provider(OnboardingState_Factory.create(auxiliaryLinkDeviceTypeProvider));
            // The scanner is a singleton over the adapter and connection controllers, config,
            // device type registry and scheduler; the pairing screen receives it.
            deviceScannerProvider = DoubleCheck.provider(BleModule_ProvideDeviceScannerFactory.create(appModule,
                    adapterControllerProvider, connectionControllerProvider, appConfigProvider,
                    deviceTypeRegistryProvider, schedulerProvider));
            onboardingStepsProvider = DoubleCheck.provider(OnboardingSteps_Factory.create());
            // Assigned last and read only through bluetoothReceiver(); it wraps the shared
            // bluetooth-enabled flag.
            bluetoothReceiverProvider = DoubleCheck.provider(
                    BleModule_ProvideBluetoothReceiverFactory.create(appModule, bluetoothEnabledProvider));
        }

        /**
         * Builds a new SignalReader per call; only connectionViewModel() uses it.
         */
        private SignalReader signalReader() {
            return new SignalReader(deviceManagerProvider.get());
        }

        /**
         * The view model built here brings its own connector and command helper; app state and the
         * logger are the shared singletons.
         */
        private AddSecondGeneratorActivity injectAddSecondGeneratorActivity(AddSecondGeneratorActivity activity) {
            AddSecondGeneratorActivity_MembersInjector.injectViewModel(activity, hostConnectionInfo());
            AddSecondGeneratorActivity_MembersInjector.injectAppState(activity, appStateProvider.get());
            AddSecondGeneratorActivity_MembersInjector.injectEventLogger(activity, eventLoggerProvider.get());
            return activity;
        }

        /**
         * Each call builds a new StatusReader inside it through registrationVerifier(), so command
         * helpers never share a reader.
         */
        private GeneratorCommands generatorCommands() {
            return new GeneratorCommands(registrationVerifier(), deviceManagerProvider.get());
        }

        /**
         * The dialog's view model is rebuilt per injection from the shared app state.
         */
        private AlertDialogFragment injectAlertDialogFragment(AlertDialogFragment fragment) {
            AlertDialogFragment_MembersInjector.injectViewModel(fragment, protocolManagerConfigurator());
            AlertDialogFragment_MembersInjector.injectEventLogger(fragment, eventLoggerProvider.get());
            return fragment;
        }

        /**
         * Takes the shared alerts-enabled flag and run state alongside a fresh GeneratorCommands.
         */
        private ControlViewModel controlViewModel() {
            return new ControlViewModel(deviceManagerProvider.get(), pairedGeneratorsProvider.get(), generatorCommands(),
                    alertsEnabledProvider.get(), appStateProvider.get(), runStateProvider.get());
        }

        /**
         * The service gets the same app state, device manager and connection controller singletons
         * as the screens, so state changes made by either are seen by both.
         */
        private NotificationService injectNotificationService(NotificationService service) {
            NotificationService_MembersInjector.injectAppState(service, appStateProvider.get());
            NotificationService_MembersInjector.injectDeviceManager(service, deviceManagerProvider.get());
            NotificationService_MembersInjector.injectConnectionController(service, connectionControllerProvider.get());
            return service;
        }

        /**
         * Eleven positional arguments; only the ProfileReader is new per call, the rest come from
         * singleton providers.
         */
        private CompactDashboardViewModel compactDashboardViewModel() {
            return new CompactDashboardViewModel(appConfigProvider.get(), preferencesProvider.get(),
                    deviceManagerProvider.get(), runStateProvider.get(), connectionControllerProvider.get(),
                    connectionActiveProvider.get(), alertNotifierProvider.get(), appStateProvider.get(),
                    commandProtocolProvider.get(), initializeLazySharedPreferences(), eventLoggerProvider.get());
        }

        private GeneratorFragment injectGeneratorFragment(GeneratorFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            GeneratorFragment_MembersInjector.injectPairedGenerators(fragment, pairedGeneratorsProvider.get());
            GeneratorFragment_MembersInjector.injectViewModel(fragment, shutdownCoordinator());
            return fragment;
        }

        private SerialPanelViewModel serialPanelViewModel() {
            return new SerialPanelViewModel(deviceManagerProvider.get(), connectionControllerProvider.get(),
                    appStateProvider.get(), serialProtocolProvider.get(), alertNotifierProvider.get(),
                    connectionActiveProvider.get(), runStateProvider.get(), eventLoggerProvider.get());
        }

        /**
         * Sets just the two base members; subclass injectors repeat these same two calls rather
         * than delegating here.
         */
        private BaseFragment injectBaseFragment(BaseFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            return fragment;
        }

        private SerialLitePanelViewModel serialLitePanelViewModel() {
            return new SerialLitePanelViewModel(deviceManagerProvider.get(), connectionControllerProvider.get(),
                    appStateProvider.get(), serialProtocolProvider.get(), alertNotifierProvider.get(),
                    connectionActiveProvider.get(), runStateProvider.get(), eventLoggerProvider.get());
        }

        /**
         * The RunTimer here is the same singleton ShutdownFragment receives; the view model and
         * StatusReader are new per injection.
         */
        private StatusFragment injectStatusFragment(StatusFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            StatusFragment_MembersInjector.injectViewModel(fragment, initializeInputHelpers());
            StatusFragment_MembersInjector.injectStatusReader(fragment, registrationVerifier());
            StatusFragment_MembersInjector.injectRunTimer(fragment, runTimerProvider.get());
            return fragment;
        }

        private SerialBasicPanelViewModel burnLogs() {
            return new SerialBasicPanelViewModel(deviceManagerProvider.get(), connectionControllerProvider.get(),
                    appStateProvider.get(), serialProtocolProvider.get(), alertNotifierProvider.get(),
                    connectionActiveProvider.get(), runStateProvider.get(), eventLoggerProvider.get());
        }

        private ShutdownFragment injectShutdownFragment(ShutdownFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            ShutdownFragment_MembersInjector.injectDeviceManager(fragment, deviceManagerProvider.get());
            ShutdownFragment_MembersInjector.injectStatusReader(fragment, registrationVerifier());
            ShutdownFragment_MembersInjector.injectRunTimer(fragment, runTimerProvider.get());
            return fragment;
        }

        /**
         * Builds a new ConnectionStatus over the shared device manager and connection flag on each
         * call.
         */
        private ConnectionStatus connectionStatus() {
            return new ConnectionStatus(deviceManagerProvider.get(), connectionActiveProvider.get());
        }

        private SearchFragment injectSearchFragment(SearchFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            SearchFragment_MembersInjector.injectViewModel(fragment, initialiseWelcome());
            return fragment;
        }

        /**
         * Combines the shared connection monitor and scheduler with a fresh SignalReader.
         */
        private ConnectionViewModel connectionViewModel() {
            return new ConnectionViewModel(deviceManagerProvider.get(), connectionControllerProvider.get(), signalReader(),
                    connectionMonitorProvider.get(), appStateProvider.get(), connectionActiveProvider.get(),
                    schedulerProvider.get());
        }

        private OutputSettingsFragment injectOutputSettingsFragment(OutputSettingsFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            OutputSettingsFragment_MembersInjector.injectViewModel(fragment, screeninjectWrapper());
            return fragment;
        }

        /**
         * Reads updatePendingProvider, the same singleton flag the serial device type and
         * connection controller hold, so a pending update set elsewhere is visible here.
         */
        private UpdateViewModel updateViewModel() {
            return new UpdateViewModel(deviceManagerProvider.get(), firmwareRepositoryProvider.get(),
                    connectionActiveProvider.get(), updatePendingProvider.get(), connectionMonitorProvider.get());
        }

        /**
         * Only the shared scheduler is set; this fragment receives no base members or view model.
         */
        private SearchProgressFragment injectSearchProgressFragment(SearchProgressFragment fragment) {
            SearchProgressFragment_MembersInjector.injectScheduler(fragment, schedulerProvider.get());
            return fragment;
        }

        private UpdateCheckViewModel updateCheckViewModel() {
            return new UpdateCheckViewModel(appStateProvider.get(), firmwareRepositoryProvider.get(),
                    registrationVerifier(), pairedGeneratorsProvider.get(), deviceManagerProvider.get());
        }

        /**
         * Nine members are set; the view model, app state, alert classes, paired generators and
         * logger are shared, while the drawer model, generator list model and status display are
         * rebuilt on each injection.
         */
        private MainActivity injectMainActivity(MainActivity activity) {
            MainActivity_MembersInjector.injectViewModel(activity, mainViewModelProvider.get());
            MainActivity_MembersInjector.injectDrawerModel(activity, setupFragmentWrapper());
            MainActivity_MembersInjector.injectAppState(activity, appStateProvider.get());
            MainActivity_MembersInjector.injectGeneratorListModel(activity, generatorListModel());
            MainActivity_MembersInjector.injectPairedGenerators(activity, pairedGeneratorsProvider.get());
            MainActivity_MembersInjector.injectAlertNotifier(activity, alertNotifierProvider.get());
            MainActivity_MembersInjector.injectAlertChecker(activity, alertCheckerProvider.get());
            MainActivity_MembersInjector.injectStatusDisplay(activity, dependenciesInjector());
            MainActivity_MembersInjector.injectEventLogger(activity, eventLoggerProvider.get());
            return activity;
        }

        private ControlInfoFragment injectControlInfoFragment(ControlInfoFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            ControlInfoFragment_MembersInjector.injectViewModel(fragment, syncView());
            return fragment;
        }

        private DeviceTypeFragment injectDeviceTypeFragment(DeviceTypeFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            DeviceTypeFragment_MembersInjector.injectViewModel(fragment, connectionInitializer());
            return fragment;
        }

        /**
         * The pairing options are fetched from the BleModule on each injection rather than through
         * a provider, so nothing caches them.
         */
        private PairingActivity injectPairingActivity(PairingActivity activity) {
            PairingActivity_MembersInjector.injectSharedPreferences(activity, preferencesProvider.get());
            PairingActivity_MembersInjector.injectConnectionController(activity, connectionControllerProvider.get());
            PairingActivity_MembersInjector.injectDeviceScanner(activity, deviceScannerProvider.get());
            PairingActivity_MembersInjector.injectDeviceManager(activity, deviceManagerProvider.get());
            PairingActivity_MembersInjector.injectAdapterController(activity, adapterControllerProvider.get());
            PairingActivity_MembersInjector.injectAppConfig(activity, appConfigProvider.get());
            PairingActivity_MembersInjector.injectOnboardingState(activity, onboardingStateProvider.get());
            PairingActivity_MembersInjector.injectOnboardingSteps(activity, onboardingStepsProvider.get());
            PairingActivity_MembersInjector.injectAppState(activity, appStateProvider.get());
            PairingActivity_MembersInjector.injectPairingOptions(activity, appModule.providePairingOptions());
            PairingActivity_MembersInjector.injectBluetoothEnabled(activity, bluetoothEnabledProvider.get());
            return activity;
        }

        /**
         * The dashboard receives both the shared device manager and a freshly built view model
         * holding that same manager.
         */
        private DashboardFragment injectDashboardFragment(DashboardFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            DashboardFragment_MembersInjector.injectDeviceManager(fragment, deviceManagerProvider.get());
            DashboardFragment_MembersInjector.injectViewModel(fragment, updateMappingRepository());
            return fragment;
        }

        /**
         * Link, output and status panels follow the panel pattern; the output panel uses its own
         * injector method rather than PanelFragment's.
         */
        private LinkPanelFragment injectLinkPanelFragment(LinkPanelFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            PanelFragment_MembersInjector.injectViewModel(fragment, dataLoader());
            return fragment;
        }

        private OutputPanelFragment injectOutputPanelFragment(OutputPanelFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            OutputPanelFragment_MembersInjector.injectViewModel(fragment, fileInitializer());
            return fragment;
        }

        private StatusPanelFragment injectStatusPanelFragment(StatusPanelFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            PanelFragment_MembersInjector.injectViewModel(fragment, getEventTracker());
            return fragment;
        }

        /**
         * Only app state is set on this activity.
         */
        private PoisonWarningActivity injectPoisonWarningActivity(PoisonWarningActivity activity) {
            PoisonWarningActivity_MembersInjector.injectAppState(activity, appStateProvider.get());
            return activity;
        }

        /**
         * The profile view model and the fragment both reference the single shared device manager.
         */
        private ProfileFragment injectProfileFragment(ProfileFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            ProfileFragment_MembersInjector.injectViewModel(fragment, initializeSharedPutHelper());
            ProfileFragment_MembersInjector.injectDeviceManager(fragment, deviceManagerProvider.get());
            return fragment;
        }

        private IntroFragment injectIntroFragment(IntroFragment fragment) {
            IntroFragment_MembersInjector.injectViewModel(fragment, screenListener());
            return fragment;
        }

        private IntroPageFragment injectIntroPageFragment(IntroPageFragment fragment) {
            IntroPageFragment_MembersInjector.injectViewModel(fragment, introPageViewModel());
            return fragment;
        }

        private CommandSettingsFragment injectCommandSettingsFragment(CommandSettingsFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            CommandSettingsFragment_MembersInjector.injectViewModel(fragment, policyViewModel());
            return fragment;
        }

        private ControlFragment injectControlFragment(ControlFragment fragment) {
            BaseFragment_MembersInjector.injectAppState(fragment, appStateProvider.get());
            BaseFragment_MembersInjector.injectAdapterController(fragment, adapterControllerProvider.get());
            ControlFragment_MembersInjector.injectViewModel(fragment, controlViewModel());
            return fragment;
        }

        /**
         * Returns the singleton monitor, the same instance the main, connection and update view
         * models receive.
         */
        @Override
        public ConnectionMonitor connectionMonitor() {
            return connectionMonitorProvider.get();
        }

        /**
         * Each inject override forwards to its private helper and ignores the returned instance,
         * since the helpers fill in the object passed in place.
         */
        @Override
        public void inject(LinkPanelFragment fragment) {
            injectLinkPanelFragment(fragment);
        }

        @Override
        public void inject(IntroPageFragment fragment) {
            injectIntroPageFragment(fragment);
        }

        @Override
        public void inject(OnboardingFragment fragment) {
            injectOnboardingFragment(fragment);
        }

        @Override
        public void inject(SerialPanelFragment fragment) {
            injectSerialPanelFragment(fragment);
        }

        @Override
        public void inject(InfoFragment fragment) {
            injectInfoFragment(fragment);
        }

        @Override
        public void inject(ConnectionFragment fragment) {
            injectConnectionFragment(fragment);
        }

        @Override
        public void inject(DeviceTypeFragment fragment) {
            injectDeviceTypeFragment(fragment);
        }

        @Override
        public void inject(PoisonWarningActivity activity) {
            injectPoisonWarningActivity(activity);
        }

        @Override
        public void inject(CompactDashboardFragment fragment) {
            injectCompactDashboardFragment(fragment);
        }

        @Override
        public void inject(SerialBasicPanelFragment fragment) {
            injectSerialBasicPanelFragment(fragment);
        }

        @Override
        public void inject(ShutdownFragment fragment) {
            injectShutdownFragment(fragment);
        }

        @Override
        public void inject(OutputPanelFragment fragment) {
            injectOutputPanelFragment(fragment);
        }

        @Override
        public void inject(ProfileFragment fragment) {
            injectProfileFragment(fragment);
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * Injects the notification service with the same singletons the screens use.
         */
        @Override
        public void inject(NotificationService service) {
            injectNotificationService(service);
        }

        @Override
        public void inject(OutputSettingsFragment fragment) {
            injectOutputSettingsFragment(fragment);
        }

        /**
         * Returns the single shared logger, the same one the screens and view models receive.
         */
        @Override
        public EventLogger eventLogger() {
            return eventLoggerProvider.get();
        }

        @Override
        public void inject(SignalFragment fragment) {
            injectSignalFragment(fragment);
        }

        @Override
        public void inject(GeneratorFragment fragment) {
            injectGeneratorFragment(fragment);
        }

        /**
         * Accepts a plain BaseFragment, setting only the two base members.
         */
        @Override
        public void inject(BaseFragment fragment) {
            injectBaseFragment(fragment);
        }

        @Override
        public void inject(DashboardFragment fragment) {
            injectDashboardFragment(fragment);
        }

        @Override
        public void inject(UpdateCheckFragment fragment) {
            injectUpdateCheckFragment(fragment);
        }

        @Override
        public void inject(CommandSettingsFragment fragment) {
            injectCommandSettingsFragment(fragment);
        }

        @Override
        public void inject(WelcomeActivity activity) {
            injectWelcomeActivity(activity);
        }

        @Override
        public void inject(UpdateSoftwareActivity activity) {
            injectUpdateSoftwareActivity(activity);
        }

        /**
         * Returns the shared app-visible flag that RunState and the alert classes observe, so
         * setting it here affects them.
         */
        @Override
        public ObservableBoolean appVisible() {
            return appVisibleProvider.get();
        }

        /**
         * Returns the single AppState instance; the first call through any path builds it and
         * resolves the device manager.
         */
        @Override
        public AppState appState() {
            return appStateProvider.get();
        }

        @Override
        public void inject(SerialLitePanelFragment fragment) {
            injectSerialLitePanelFragment(fragment);
        }

        @Override
        public void inject(StatusPanelFragment fragment) {
            injectStatusPanelFragment(fragment);
        }

        @Override
        public void inject(AddSecondGeneratorActivity activity) {
            injectAddSecondGeneratorActivity(activity);
        }

        @Override
        public void inject(ControlInfoFragment fragment) {
            injectControlInfoFragment(fragment);
        }

        /**
         * Forwards to the injector that sets eleven members, including the per-call pairing
         * options.
         */
        @Override
        public void inject(PairingActivity activity) {
            injectPairingActivity(activity);
        }

        @Override
        public void inject(SplashActivity activity) {
            injectSplashActivity(activity);
        }

        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }

        /**
         * Returns the single receiver built over the shared bluetooth-enabled flag.
         */
        @Override
        public BroadcastReceiver bluetoothReceiver() {
            return bluetoothReceiverProvider.get();
        }

        @Override
        public void inject(IntroFragment fragment) {
            injectIntroFragment(fragment);
        }

        @Override
        public void inject(StatusFragment fragment) {
            injectStatusFragment(fragment);
        }

        /**
         * Sets only the scheduler, which is the same singleton the protocols and connection view
         * model use.
         */
        @Override
        public void inject(SearchProgressFragment fragment) {
            injectSearchProgressFragment(fragment);
        }

        @Override
        public void inject(AlertDialogFragment fragment) {
            injectAlertDialogFragment(fragment);
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }

        /**
         * Forwards to the control injector, whose view model gets a fresh GeneratorCommands on
         * each call.
         */
        @Override
        public void inject(ControlFragment fragment) {
            injectControlFragment(fragment);
        }

        /**
         * Stores both modules in fields before initializing, because helpers such as
         * analyticsProvider and the channel methods read the fields later; the initializer itself
         * receives them as arguments.
         */
        private AppComponentImpl(BleModule c1AppModuleParam, AppModule audioCaptureModuleParam) {
            this.serviceModule = audioCaptureModuleParam;
            this.appModule = c1AppModuleParam;
            initializeRetryManager(c1AppModuleParam, audioCaptureModuleParam);
        }
    }

    /**
     * Collects the two modules and builds the component. The setters reject null at once through
     * checkNotNull, and build throws IllegalStateException if either module was never set. Calling
     * a setter twice keeps the last module; build may be called repeatedly, each call making an
     * independent graph.
     */
    public static final class Builder {
        private BleModule c1AppModule;

        private AppModule audioCaptureModule;

        public Builder c1AppModule(BleModule c1AppModuleParam) {
            this.c1AppModule = Preconditions.checkNotNull(c1AppModuleParam);
            return this;
        }

        /**
         * Checks both requirements before construction, so a missing module fails here rather than
         * as a null module during provider setup.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(c1AppModule, BleModule.class);
            Preconditions.checkBuilderRequirement(audioCaptureModule, AppModule.class);
            return new AppComponentImpl(c1AppModule, audioCaptureModule);
        }

        public Builder audioCaptureModule(AppModule audioCaptureModuleParam) {
            this.audioCaptureModule = Preconditions.checkNotNull(audioCaptureModuleParam);
            return this;
        }

        /**
         * Private, so a Builder is obtained only through AppComponent2.builder().
         */
        private Builder() {
        }
    }
}
