package app.di;

import android.content.Context;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the Context from AppModule.getContext. ConnectivityFactory and VersionFactory each take
 * a Context provider.
 */
public final class ContextFactory implements a_2 {
   private final AppModule module;

   public ContextFactory(AppModule module) {
      this.module = module;
   }

   public static ContextFactory create(AppModule module) {
      return new ContextFactory(module);
   }

   public static Context proxyProvideContext(AppModule module) {
      return c_2.c(module.getContext());
   }

   @Override
   public Context get() {
      return proxyProvideContext(this.module);
   }
}
