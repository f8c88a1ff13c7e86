package app.di;

import app.device.DeviceRegistry;
import app.device.DeviceRegistryApi;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the DeviceRegistryApi from BleModule.providePreciseDeviceTypeFactory, built on a
 * DeviceRegistry. SyncFactory depends on this API type, not on DeviceRegistry.
 */
public final class NotifierFactory implements a_2 {
   private final BleModule module;
   private final a_2<DeviceRegistry> deviceRegistryProvider;

   public NotifierFactory(BleModule module, a_2<DeviceRegistry> deviceRegistryProvider) {
      this.module = module;
      this.deviceRegistryProvider = deviceRegistryProvider;
   }

   public static NotifierFactory create(BleModule module, a_2<DeviceRegistry> deviceRegistryProvider) {
      return new NotifierFactory(module, deviceRegistryProvider);
   }

   public static DeviceRegistryApi proxyProvideDeviceRegistryApi(BleModule module, DeviceRegistry deviceRegistry) {
      return c_2.c(module.providePreciseDeviceTypeFactory(deviceRegistry));
   }

   @Override
   public DeviceRegistryApi get() {
      return proxyProvideDeviceRegistryApi(this.module, this.deviceRegistryProvider.get());
   }
}
