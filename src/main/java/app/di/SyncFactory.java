package app.di;

import app.device.BleConnectionManager;
import app.device.DeviceConnector;
import app.device.DeviceRegistryApi;
import app.device.ReconnectListener;
import app.ble.model.ObservableText;

import v6.b_2;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the ReconnectListener built by BleModule.createBleRepository. DeviceConnector and
 * BleConnectionManager come from providers, the same types ScreenFactory consumes and produces.
 * The b_2 input is the type TrackerFactory supplies.
 */
public final class SyncFactory implements a_2 {
   private final BleModule module;
   private final a_2<BleConnectionManager> bleConnectionManagerProvider;
   private final a_2<DeviceConnector> deviceConnectorProvider;
   private final a_2<b_2> eventBusProvider;
   private final a_2<DeviceRegistryApi> deviceRegistryApiProvider;
   private final a_2<ObservableText> observableTextProvider;

   public SyncFactory(BleModule module, a_2<DeviceConnector> deviceConnectorProvider, a_2<BleConnectionManager> bleConnectionManagerProvider, a_2<b_2> eventBusProvider, a_2<DeviceRegistryApi> deviceRegistryApiProvider, a_2<ObservableText> observableTextProvider) {
      this.module = module;
      this.deviceConnectorProvider = deviceConnectorProvider;
      this.bleConnectionManagerProvider = bleConnectionManagerProvider;
      this.eventBusProvider = eventBusProvider;
      this.deviceRegistryApiProvider = deviceRegistryApiProvider;
      this.observableTextProvider = observableTextProvider;
   }

   public static SyncFactory create(BleModule module, a_2<DeviceConnector> deviceConnectorProvider, a_2<BleConnectionManager> bleConnectionManagerProvider, a_2<b_2> eventBusProvider, a_2<DeviceRegistryApi> deviceRegistryApiProvider, a_2<ObservableText> observableTextProvider) {
      return new SyncFactory(module, deviceConnectorProvider, bleConnectionManagerProvider, eventBusProvider, deviceRegistryApiProvider, observableTextProvider);
   }

   public static ReconnectListener proxyProvideSync(BleModule module, DeviceConnector deviceConnector, BleConnectionManager bleConnectionManager, b_2 eventBus, DeviceRegistryApi deviceRegistryApi, ObservableText observableText) {
      return c_2.c(module.createBleRepository(deviceConnector, bleConnectionManager, eventBus, deviceRegistryApi, observableText));
   }

   /**
    * Arguments are evaluated left to right. The connector and manager providers are therefore
    * called before the b_2, registry and text providers.
    */
   @Override
   public ReconnectListener get() {
      return proxyProvideSync(this.module, this.deviceConnectorProvider.get(), this.bleConnectionManagerProvider.get(), this.eventBusProvider.get(), this.deviceRegistryApiProvider.get(), this.observableTextProvider.get());
   }
}
