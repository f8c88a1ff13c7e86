/*
 * Supplies a CharacteristicWrite from BleModule.createNotificationService. get asks
 * sessionProvider, which yields PairedDevices, for a value and passes it, with the module, to the
 * static proxy, where a null result is rejected.
 */
package app.di;

import app.device.PairedDevices;
import app.generator.telemetry.CharacteristicWrite;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionInfoFactory implements Factory<CharacteristicWrite> {
   private final BleModule module;
   private final Provider<PairedDevices> sessionProvider;

   public SessionInfoFactory(BleModule module, Provider<PairedDevices> sessionProvider) {
      this.module = module;
      this.sessionProvider = sessionProvider;
   }

   public static SessionInfoFactory create(BleModule module, Provider<PairedDevices> sessionProvider) {
      return new SessionInfoFactory(module, sessionProvider);
   }

   public static CharacteristicWrite proxyProvideSession(BleModule module, PairedDevices pairedDevices) {
      return Preconditions.checkNotNullFromProvides(module.createNotificationService(pairedDevices));
   }

   @Override
   public CharacteristicWrite get() {
      // Each call queries the provider again, and nothing is cached here.
      return proxyProvideSession(this.module, this.sessionProvider.get());
   }
}
