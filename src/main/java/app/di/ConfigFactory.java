package app.di;

import app.device.DeviceConnector;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the DeviceConnector from BleModule.getBleHelper. ScreenFactory, SyncFactory and
 * ConnectivityFactory each take it as an input.
 */
public final class ConfigFactory implements a_2 {
   private final BleModule module;

   public ConfigFactory(BleModule module) {
      this.module = module;
   }

   public static ConfigFactory create(BleModule module) {
      return new ConfigFactory(module);
   }

   public static DeviceConnector proxyProvideDeviceConnector(BleModule module) {
      return c_2.c(module.getBleHelper());
   }

   @Override
   public DeviceConnector get() {
      return proxyProvideDeviceConnector(this.module);
   }
}
