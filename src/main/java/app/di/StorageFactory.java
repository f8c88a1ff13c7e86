package app.di;

import app.device.PairedDevices;
import app.ble.generator.InverterControlService;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the InverterControlService that BleModule.createInverterStatusClient builds.
 * PairedDevices is read from its provider per get(), not captured when the factory is created.
 */
public final class StorageFactory implements a_2 {
   private final BleModule module;
   private final a_2<PairedDevices> pairedDevicesProvider;

   public StorageFactory(BleModule module, a_2<PairedDevices> pairedDevicesProvider) {
      this.module = module;
      this.pairedDevicesProvider = pairedDevicesProvider;
   }

   public static StorageFactory create(BleModule module, a_2<PairedDevices> pairedDevicesProvider) {
      return new StorageFactory(module, pairedDevicesProvider);
   }

   public static InverterControlService proxyProvideInverterControlService(BleModule module, PairedDevices pairedDevices) {
      return c_2.c(module.createInverterStatusClient(pairedDevices));
   }

   @Override
   public InverterControlService get() {
      return proxyProvideInverterControlService(this.module, this.pairedDevicesProvider.get());
   }
}
