package app.di;

import app.device.PairedDevices;
import app.generator.InverterCommandSender;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the InverterCommandSender from BleModule.createInverterSettingsClient. The public
 * static proxy lets a caller that already holds a PairedDevices build one without going through
 * the provider.
 */
public final class ApiSessionFactory implements a_2 {
   private final BleModule module;
   private final a_2<PairedDevices> pairedDevicesProvider;

   public ApiSessionFactory(BleModule module, a_2<PairedDevices> pairedDevicesProvider) {
      this.module = module;
      this.pairedDevicesProvider = pairedDevicesProvider;
   }

   public static ApiSessionFactory create(BleModule module, a_2<PairedDevices> pairedDevicesProvider) {
      return new ApiSessionFactory(module, pairedDevicesProvider);
   }

   public static InverterCommandSender proxyProvideInverterCommandSender(BleModule module, PairedDevices pairedDevices) {
      return c_2.c(module.createInverterSettingsClient(pairedDevices));
   }

   @Override
   public InverterCommandSender get() {
      return proxyProvideInverterCommandSender(this.module, this.pairedDevicesProvider.get());
   }
}
