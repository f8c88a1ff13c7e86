package app.di;

import android.content.Context;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the String that AppModule.getLowFuelMessage builds from a Context. The Context is
 * re-fetched from its provider on every get().
 */
public final class VersionFactory implements a_2 {
   private final AppModule module;
   private final a_2<Context> contextProvider;

   public VersionFactory(AppModule module, a_2<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   public static VersionFactory create(AppModule module, a_2<Context> contextProvider) {
      return new VersionFactory(module, contextProvider);
   }

   public static String proxyProvideVersion(AppModule module, Context context) {
      return c_2.c(module.getLowFuelMessage(context));
   }

   @Override
   public String get() {
      return proxyProvideVersion(this.module, this.contextProvider.get());
   }
}
