/*
 * Supplies a ControlService from BleModule.createInverterControlClient. Each get asks the
 * PairedDevices provider for its current value, then calls the static proxy, which forwards to the
 * module and rejects a null result.
 */
package app.di;

import app.device.PairedDevices;
import app.ble.generator.ControlService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheFactory implements Factory<ControlService> {
   private final BleModule module;
   private final Provider<PairedDevices> pairedDevicesProvider;

   public CacheFactory(BleModule module, Provider<PairedDevices> pairedDevicesProvider) {
      this.module = module;
      this.pairedDevicesProvider = pairedDevicesProvider;
   }

   public static CacheFactory create(BleModule module, Provider<PairedDevices> pairedDevicesProvider) {
      return new CacheFactory(module, pairedDevicesProvider);
   }

   public static ControlService proxyProvideControlService(BleModule module, PairedDevices pairedDevices) {
      // A null from the module shows up here as a NullPointerException rather than reaching the
      // injection site.
      return Preconditions.checkNotNullFromProvides(module.createInverterControlClient(pairedDevices));
   }

   @Override
   public ControlService get() {
      return proxyProvideControlService(this.module, this.pairedDevicesProvider.get());
   }
}
