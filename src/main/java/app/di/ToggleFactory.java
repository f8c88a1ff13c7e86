/*
 * Supplies a PayloadValidator from AppModule.createDeviceMatcher with no other inputs;
 * ImageLoaderFactory takes this type.
 */
package app.di;

import app.checksum.PayloadValidator;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ToggleFactory implements Factory<PayloadValidator> {
   private final AppModule module;

   public ToggleFactory(AppModule module) {
      this.module = module;
   }

   public static PayloadValidator proxyProvideMetrics(AppModule module) {
      // Throws NullPointerException if createDeviceMatcher returns null.
      return Preconditions.checkNotNullFromProvides(module.createDeviceMatcher());
   }

   public static ToggleFactory create(AppModule module) {
      return new ToggleFactory(module);
   }

   @Override
   public PayloadValidator get() {
      // Calls the module anew on each get.
      return proxyProvideMetrics(this.module);
   }
}
