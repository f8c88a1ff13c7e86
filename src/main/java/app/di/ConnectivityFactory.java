package app.di;

import android.content.Context;

import androidx.databinding.ObservableBoolean;

import app.device.DeviceConnector;

import p8.c_2;
import q9.a_2;

/**
 * Supplies an ObservableBoolean via BleModule.createBluetoothOnObservable, which needs both a
 * Context and the DeviceConnector.
 */
public final class ConnectivityFactory implements a_2 {
   private final BleModule module;
   private final a_2<Context> contextProvider;
   private final a_2<DeviceConnector> deviceConnectorProvider;

   public ConnectivityFactory(BleModule module, a_2<Context> contextProvider, a_2<DeviceConnector> deviceConnectorProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.deviceConnectorProvider = deviceConnectorProvider;
   }

   public static ConnectivityFactory create(BleModule module, a_2<Context> contextProvider, a_2<DeviceConnector> deviceConnectorProvider) {
      return new ConnectivityFactory(module, contextProvider, deviceConnectorProvider);
   }

   /**
    * This flag is built by BleModule and is separate from ObservableFlagFactory's
    * AppModule.createBluetoothOn, though both have the same type.
    */
   public static ObservableBoolean proxyProvideConnectivity(BleModule module, Context context, DeviceConnector deviceConnector) {
      return c_2.c(module.createBluetoothOnObservable(context, deviceConnector));
   }

   @Override
   public ObservableBoolean get() {
      return proxyProvideConnectivity(this.module, this.contextProvider.get(), this.deviceConnectorProvider.get());
   }
}
