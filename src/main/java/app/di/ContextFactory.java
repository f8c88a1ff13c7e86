/*
 * Supplies the Context from AppModule.getContext with no other inputs; ConnectivityFactory and
 * VersionFactory take this type.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
   private final AppModule module;

   public ContextFactory(AppModule module) {
      this.module = module;
   }

   public static ContextFactory create(AppModule module) {
      return new ContextFactory(module);
   }

   public static Context proxyProvideContext(AppModule module) {
      // A null Context from the module becomes a NullPointerException here.
      return Preconditions.checkNotNullFromProvides(module.getContext());
   }

   @Override
   public Context get() {
      return proxyProvideContext(this.module);
   }
}
