/*
 * Collects five inputs through providers held as fields and defers every lookup to get. get passes
 * them to the static proxy and so to the module in a single call. The factory keeps no built
 * instance, so each get leads to a new createBleRepository call.
 */
package app.di;

import app.device.BleConnectionManager;
import app.device.DeviceConnector;
import app.device.DeviceTypeFactory;
import app.device.ReconnectListener;
import app.ble.model.ObservableText;

import com.squareup.otto.Bus;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the ReconnectListener built by BleModule.createBleRepository. DeviceConnector and
 * BleConnectionManager come from providers, the same types ScreenFactory consumes and produces.
 * The Bus input is the type TrackerFactory supplies.
 */
public final class SyncFactory implements Factory<ReconnectListener> {
   private final BleModule module;
   private final Provider<BleConnectionManager> bleConnectionManagerProvider;
   private final Provider<DeviceConnector> deviceConnectorProvider;
   private final Provider<Bus> eventBusProvider;
   /**
    * Provides the DeviceTypeFactory, the type NotifierFactory supplies from a DeviceRegistry.
    */
   private final Provider<DeviceTypeFactory> deviceRegistryApiProvider;
   /**
    * Provides the ObservableText, the type MetricsFactory supplies.
    */
   private final Provider<ObservableText> observableTextProvider;

   /**
    * All five provider parameters have distinct types, so a wrong argument order here fails to
    * compile, unlike the paired ObservableBoolean providers of ScreenFactory and RouterFactory.
    */
   public SyncFactory(BleModule module, Provider<DeviceConnector> deviceConnectorProvider, Provider<BleConnectionManager> bleConnectionManagerProvider, Provider<Bus> eventBusProvider, Provider<DeviceTypeFactory> deviceRegistryApiProvider, Provider<ObservableText> observableTextProvider) {
      this.module = module;
      this.deviceConnectorProvider = deviceConnectorProvider;
      this.bleConnectionManagerProvider = bleConnectionManagerProvider;
      this.eventBusProvider = eventBusProvider;
      this.deviceRegistryApiProvider = deviceRegistryApiProvider;
      this.observableTextProvider = observableTextProvider;
   }

   public static SyncFactory create(BleModule module, Provider<DeviceConnector> deviceConnectorProvider, Provider<BleConnectionManager> bleConnectionManagerProvider, Provider<Bus> eventBusProvider, Provider<DeviceTypeFactory> deviceRegistryApiProvider, Provider<ObservableText> observableTextProvider) {
      return new SyncFactory(module, deviceConnectorProvider, bleConnectionManagerProvider, eventBusProvider, deviceRegistryApiProvider, observableTextProvider);
   }

   public static ReconnectListener proxyProvideSync(BleModule module, DeviceConnector deviceConnector, BleConnectionManager bleConnectionManager, Bus eventBus, DeviceTypeFactory deviceRegistryApi, ObservableText observableText) {
      // Forwards the arguments to createBleRepository in the same order and throws
      // NullPointerException if it returns null.
      return Preconditions.checkNotNullFromProvides(module.createBleRepository(deviceConnector, bleConnectionManager, eventBus, deviceRegistryApi, observableText));
   }

   /**
    * Arguments are evaluated left to right. The connector and manager providers are therefore
    * called before the Bus, registry and text providers.
    */
   @Override
   public ReconnectListener get() {
      return proxyProvideSync(this.module, this.deviceConnectorProvider.get(), this.bleConnectionManagerProvider.get(), this.eventBusProvider.get(), this.deviceRegistryApiProvider.get(), this.observableTextProvider.get());
   }
}
