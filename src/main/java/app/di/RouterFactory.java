/*
 * Wraps BleModule.createInverterMonitor as a Factory for AutoReconnector, built from
 * PairedDevices, a BleConnectionManager and two ObservableBoolean values. All four inputs come
 * from providers held as fields and are fetched only inside get, in the order the module method
 * takes them. They are then passed through the static proxy, which rejects a null result.
 */
package app.di;

import androidx.databinding.ObservableBoolean;

import app.device.AutoReconnector;
import app.device.BleConnectionManager;
import app.device.PairedDevices;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RouterFactory implements Factory<AutoReconnector> {
   private final BleModule module;
   private final Provider<BleConnectionManager> bleConnectionManagerProvider;
   private final Provider<ObservableBoolean> appInFrontProvider;
   private final Provider<ObservableBoolean> bluetoothOnProvider;
   private final Provider<PairedDevices> pairedDevicesProvider;

   /**
    * bluetoothOnProvider comes before appInFrontProvider. Both are Provider<ObservableBoolean>, so
    * passing them the other way round still compiles and would feed each flag into the other's
    * slot of createInverterMonitor.
    */
   public RouterFactory(BleModule module, Provider<PairedDevices> pairedDevicesProvider, Provider<BleConnectionManager> bleConnectionManagerProvider, Provider<ObservableBoolean> bluetoothOnProvider, Provider<ObservableBoolean> appInFrontProvider) {
      this.module = module;
      this.pairedDevicesProvider = pairedDevicesProvider;
      this.bleConnectionManagerProvider = bleConnectionManagerProvider;
      this.bluetoothOnProvider = bluetoothOnProvider;
      this.appInFrontProvider = appInFrontProvider;
   }

   public static RouterFactory create(BleModule module, Provider<PairedDevices> pairedDevicesProvider, Provider<BleConnectionManager> bleConnectionManagerProvider, Provider<ObservableBoolean> bluetoothOnProvider, Provider<ObservableBoolean> appInFrontProvider) {
      return new RouterFactory(module, pairedDevicesProvider, bleConnectionManagerProvider, bluetoothOnProvider, appInFrontProvider);
   }

   public static AutoReconnector proxyProvideAutoReconnector(BleModule module, PairedDevices pairedDevices, BleConnectionManager bleConnectionManager, ObservableBoolean bluetoothOn, ObservableBoolean appInFront) {
      return Preconditions.checkNotNullFromProvides(module.createInverterMonitor(pairedDevices, bleConnectionManager, bluetoothOn, appInFront));
   }

   @Override
   public AutoReconnector get() {
      // Providers run left to right: PairedDevices, then BleConnectionManager (the type
      // ScreenFactory supplies), then bluetoothOn, then appInFront.
      return proxyProvideAutoReconnector(this.module, this.pairedDevicesProvider.get(), this.bleConnectionManagerProvider.get(), this.bluetoothOnProvider.get(), this.appInFrontProvider.get());
   }
}
