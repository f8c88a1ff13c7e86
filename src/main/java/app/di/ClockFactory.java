/*
 * Turns BleModule.createDeviceService into a Factory for ShortCommandService. get looks up
 * PairedDevices through the stored provider and passes it, with the module, to the static proxy,
 * which calls the module and null-checks the result.
 */
package app.di;

import app.device.PairedDevices;
import app.ble.generator.ShortCommandService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClockFactory implements Factory<ShortCommandService> {
   private final BleModule module;
   private final Provider<PairedDevices> pairedDevicesProvider;

   public ClockFactory(BleModule module, Provider<PairedDevices> pairedDevicesProvider) {
      this.module = module;
      this.pairedDevicesProvider = pairedDevicesProvider;
   }

   public static ClockFactory create(BleModule module, Provider<PairedDevices> pairedDevicesProvider) {
      return new ClockFactory(module, pairedDevicesProvider);
   }

   public static ShortCommandService proxyProvideShortCommandService(BleModule module, PairedDevices pairedDevices) {
      return Preconditions.checkNotNullFromProvides(module.createDeviceService(pairedDevices));
   }

   @Override
   public ShortCommandService get() {
      // The provider is queried on every call, so whether callers share one PairedDevices depends
      // on how that provider is bound.
      return proxyProvideShortCommandService(this.module, this.pairedDevicesProvider.get());
   }
}
