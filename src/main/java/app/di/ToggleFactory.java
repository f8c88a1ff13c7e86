package app.di;

import app.checksum.PayloadValidator;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the PayloadValidator from AppModule.createDeviceMatcher. ImageLoaderFactory takes this
 * type to build its PayloadChecker.
 */
public final class ToggleFactory implements a_2 {
   private final AppModule module;

   public ToggleFactory(AppModule module) {
      this.module = module;
   }

   public static PayloadValidator proxyProvideMetrics(AppModule module) {
      return c_2.c(module.createDeviceMatcher());
   }

   public static ToggleFactory create(AppModule module) {
      return new ToggleFactory(module);
   }

   @Override
   public PayloadValidator get() {
      return proxyProvideMetrics(this.module);
   }
}
