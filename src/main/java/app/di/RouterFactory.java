package app.di;

import androidx.databinding.ObservableBoolean;

import app.device.AutoReconnector;
import app.device.BleConnectionManager;
import app.device.PairedDevices;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the AutoReconnector from BleModule.createInverterMonitor. It needs PairedDevices, the
 * connection manager and two ObservableBoolean flags.
 */
public final class RouterFactory implements a_2 {
   private final BleModule module;
   private final a_2<BleConnectionManager> bleConnectionManagerProvider;
   private final a_2<ObservableBoolean> appInFrontProvider;
   private final a_2<ObservableBoolean> bluetoothOnProvider;
   private final a_2<PairedDevices> pairedDevicesProvider;

   /**
    * bluetoothOnProvider precedes appInFrontProvider in this constructor. Both share one type, so
    * a swapped argument compiles and hands the monitor the wrong flag.
    */
   public RouterFactory(BleModule module, a_2<PairedDevices> pairedDevicesProvider, a_2<BleConnectionManager> bleConnectionManagerProvider, a_2<ObservableBoolean> bluetoothOnProvider, a_2<ObservableBoolean> appInFrontProvider) {
      this.module = module;
      this.pairedDevicesProvider = pairedDevicesProvider;
      this.bleConnectionManagerProvider = bleConnectionManagerProvider;
      this.bluetoothOnProvider = bluetoothOnProvider;
      this.appInFrontProvider = appInFrontProvider;
   }

   public static RouterFactory create(BleModule module, a_2<PairedDevices> pairedDevicesProvider, a_2<BleConnectionManager> bleConnectionManagerProvider, a_2<ObservableBoolean> bluetoothOnProvider, a_2<ObservableBoolean> appInFrontProvider) {
      return new RouterFactory(module, pairedDevicesProvider, bleConnectionManagerProvider, bluetoothOnProvider, appInFrontProvider);
   }

   public static AutoReconnector proxyProvideAutoReconnector(BleModule module, PairedDevices pairedDevices, BleConnectionManager bleConnectionManager, ObservableBoolean bluetoothOn, ObservableBoolean appInFront) {
      return c_2.c(module.createInverterMonitor(pairedDevices, bleConnectionManager, bluetoothOn, appInFront));
   }

   @Override
   public AutoReconnector get() {
      return proxyProvideAutoReconnector(this.module, this.pairedDevicesProvider.get(), this.bleConnectionManagerProvider.get(), this.bluetoothOnProvider.get(), this.appInFrontProvider.get());
   }
}
