package app.di;

import app.device.PairedDevices;
import app.generator.telemetry.CharacteristicWrite;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the CharacteristicWrite from BleModule.createNotificationService. PairedDevices is
 * taken from its provider on each get(), so one call's input is never reused by the next.
 */
public final class SessionInfoFactory implements a_2 {
   private final BleModule module;
   private final a_2<PairedDevices> sessionProvider;

   public SessionInfoFactory(BleModule module, a_2<PairedDevices> sessionProvider) {
      this.module = module;
      this.sessionProvider = sessionProvider;
   }

   public static SessionInfoFactory create(BleModule module, a_2<PairedDevices> sessionProvider) {
      return new SessionInfoFactory(module, sessionProvider);
   }

   public static CharacteristicWrite proxyProvideSession(BleModule module, PairedDevices pairedDevices) {
      return c_2.c(module.createNotificationService(pairedDevices));
   }

   @Override
   public CharacteristicWrite get() {
      return proxyProvideSession(this.module, this.sessionProvider.get());
   }
}
