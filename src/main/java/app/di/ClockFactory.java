package app.di;

import app.device.PairedDevices;
import app.ble.generator.ShortCommandService;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the ShortCommandService that BleModule.createDeviceService builds for the given
 * PairedDevices. PairedDevices is requested from its provider each time get() runs.
 */
public final class ClockFactory implements a_2 {
   private final BleModule module;
   private final a_2<PairedDevices> pairedDevicesProvider;

   public ClockFactory(BleModule module, a_2<PairedDevices> pairedDevicesProvider) {
      this.module = module;
      this.pairedDevicesProvider = pairedDevicesProvider;
   }

   public static ClockFactory create(BleModule module, a_2<PairedDevices> pairedDevicesProvider) {
      return new ClockFactory(module, pairedDevicesProvider);
   }

   public static ShortCommandService proxyProvideShortCommandService(BleModule module, PairedDevices pairedDevices) {
      return c_2.c(module.createDeviceService(pairedDevices));
   }

   @Override
   public ShortCommandService get() {
      return proxyProvideShortCommandService(this.module, this.pairedDevicesProvider.get());
   }
}
