/*
 * Supplies a DeviceConnector from BleModule.provideBleHelper, with no inputs beyond the module;
 * ConnectivityFactory, ScreenFactory and SyncFactory all take this type.
 */
package app.di;

import app.device.DeviceConnector;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ConfigFactory implements Factory<DeviceConnector> {
   private final BleModule module;

   public ConfigFactory(BleModule module) {
      this.module = module;
   }

   public static ConfigFactory create(BleModule module) {
      return new ConfigFactory(module);
   }

   public static DeviceConnector proxyProvideDeviceConnector(BleModule module) {
      // Throws NullPointerException if provideBleHelper returns null.
      return Preconditions.checkNotNullFromProvides(module.provideBleHelper());
   }

   @Override
   public DeviceConnector get() {
      return proxyProvideDeviceConnector(this.module);
   }
}
