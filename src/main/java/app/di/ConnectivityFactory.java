/*
 * Wraps BleModule.createBluetoothOnObservable as a Factory for ObservableBoolean, built from a
 * Context and a DeviceConnector, the types ContextFactory and ConfigFactory supply. The two
 * providers are held until get, which fetches one value from each. It passes them through the
 * static proxy, where a null result is rejected.
 */
package app.di;

import android.content.Context;

import androidx.databinding.ObservableBoolean;

import app.device.DeviceConnector;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectivityFactory implements Factory<ObservableBoolean> {
   private final BleModule module;
   private final Provider<Context> contextProvider;
   private final Provider<DeviceConnector> deviceConnectorProvider;

   public ConnectivityFactory(BleModule module, Provider<Context> contextProvider, Provider<DeviceConnector> deviceConnectorProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.deviceConnectorProvider = deviceConnectorProvider;
   }

   public static ConnectivityFactory create(BleModule module, Provider<Context> contextProvider, Provider<DeviceConnector> deviceConnectorProvider) {
      return new ConnectivityFactory(module, contextProvider, deviceConnectorProvider);
   }

   public static ObservableBoolean proxyProvideConnectivity(BleModule module, Context context, DeviceConnector deviceConnector) {
      return Preconditions.checkNotNullFromProvides(module.createBluetoothOnObservable(context, deviceConnector));
   }

   @Override
   public ObservableBoolean get() {
      // Java evaluates arguments left to right, so the Context provider is called before the
      // DeviceConnector provider.
      return proxyProvideConnectivity(this.module, this.contextProvider.get(), this.deviceConnectorProvider.get());
   }
}
