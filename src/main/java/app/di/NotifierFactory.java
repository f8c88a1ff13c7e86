/*
 * Stores the module and a DeviceRegistry provider. get pulls a registry and passes it through the
 * static proxy, which can also be called directly with a registry already in hand.
 */
package app.di;

import app.device.DeviceRegistry;
import app.device.DeviceTypeFactory;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the DeviceTypeFactory from BleModule.providePreciseDeviceTypeFactory, built on a
 * DeviceRegistry. SyncFactory depends on this API type, not on DeviceRegistry.
 */
public final class NotifierFactory implements Factory<DeviceTypeFactory> {
   private final BleModule module;
   private final Provider<DeviceRegistry> deviceRegistryProvider;

   public NotifierFactory(BleModule module, Provider<DeviceRegistry> deviceRegistryProvider) {
      this.module = module;
      this.deviceRegistryProvider = deviceRegistryProvider;
   }

   public static NotifierFactory create(BleModule module, Provider<DeviceRegistry> deviceRegistryProvider) {
      return new NotifierFactory(module, deviceRegistryProvider);
   }

   public static DeviceTypeFactory proxyProvideDeviceRegistryApi(BleModule module, DeviceRegistry deviceRegistry) {
      // Throws NullPointerException if providePreciseDeviceTypeFactory returns null, so consumers
      // never receive a null DeviceTypeFactory through this path.
      return Preconditions.checkNotNullFromProvides(module.providePreciseDeviceTypeFactory(deviceRegistry));
   }

   @Override
   public DeviceTypeFactory get() {
      // The registry provider is queried on every get, and nothing is cached in this class.
      return proxyProvideDeviceRegistryApi(this.module, this.deviceRegistryProvider.get());
   }
}
