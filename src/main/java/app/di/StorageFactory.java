package app.di;

import app.device.PairedDevices;
import app.ble.generator.InverterControlService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the InverterControlService that BleModule.createInverterStatusClient builds.
 * PairedDevices is read from its provider per get(), not captured when the factory is created.
 */
public final class StorageFactory implements Factory<InverterControlService> {
   private final BleModule module;
   private final Provider<PairedDevices> pairedDevicesProvider;

   public StorageFactory(BleModule module, Provider<PairedDevices> pairedDevicesProvider) {
      this.module = module;
      this.pairedDevicesProvider = pairedDevicesProvider;
   }

   public static StorageFactory create(BleModule module, Provider<PairedDevices> pairedDevicesProvider) {
      return new StorageFactory(module, pairedDevicesProvider);
   }

   public static InverterControlService proxyProvideInverterControlService(BleModule module, PairedDevices pairedDevices) {
      return Preconditions.checkNotNullFromProvides(module.createInverterStatusClient(pairedDevices));
   }

   @Override
   public InverterControlService get() {
      return proxyProvideInverterControlService(this.module, this.pairedDevicesProvider.get());
   }
}
