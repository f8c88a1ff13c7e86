/*
 * Wraps BleModule.createInverterSettingsClient as a Dagger Factory for InverterCommandSender. The
 * constructor and create only store the module and the PairedDevices provider, and nothing is
 * built until get runs. get pulls PairedDevices and hands it, with the module, to the static proxy
 * method.
 */
package app.di;

import app.device.PairedDevices;
import app.generator.InverterCommandSender;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiSessionFactory implements Factory<InverterCommandSender> {
   private final BleModule module;
   private final Provider<PairedDevices> pairedDevicesProvider;

   public ApiSessionFactory(BleModule module, Provider<PairedDevices> pairedDevicesProvider) {
      this.module = module;
      this.pairedDevicesProvider = pairedDevicesProvider;
   }

   public static ApiSessionFactory create(BleModule module, Provider<PairedDevices> pairedDevicesProvider) {
      return new ApiSessionFactory(module, pairedDevicesProvider);
   }

   public static InverterCommandSender proxyProvideInverterCommandSender(BleModule module, PairedDevices pairedDevices) {
      // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
      // caller never receives a null sender.
      return Preconditions.checkNotNullFromProvides(module.createInverterSettingsClient(pairedDevices));
   }

   @Override
   public InverterCommandSender get() {
      return proxyProvideInverterCommandSender(this.module, this.pairedDevicesProvider.get());
   }
}
