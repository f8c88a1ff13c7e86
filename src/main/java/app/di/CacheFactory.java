package app.di;

import app.device.PairedDevices;
import app.ble.generator.ControlService;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the ControlService from BleModule.createInverterControlClient. The static proxy accepts
 * a PairedDevices directly, while get() pulls one from the provider each call.
 */
public final class CacheFactory implements a_2 {
   private final BleModule module;
   private final a_2<PairedDevices> pairedDevicesProvider;

   public CacheFactory(BleModule module, a_2<PairedDevices> pairedDevicesProvider) {
      this.module = module;
      this.pairedDevicesProvider = pairedDevicesProvider;
   }

   public static CacheFactory create(BleModule module, a_2<PairedDevices> pairedDevicesProvider) {
      return new CacheFactory(module, pairedDevicesProvider);
   }

   public static ControlService proxyProvideControlService(BleModule module, PairedDevices pairedDevices) {
      return c_2.c(module.createInverterControlClient(pairedDevices));
   }

   @Override
   public ControlService get() {
      return proxyProvideControlService(this.module, this.pairedDevicesProvider.get());
   }
}
