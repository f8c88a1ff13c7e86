/*
 * Wraps AppModule.getLowFuelMessage as a Factory for String, built from the Context the injected
 * provider yields, the type ContextFactory supplies. get fetches that Context and passes it
 * through the static proxy, which null-checks the string.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VersionFactory implements Factory<String> {
   private final AppModule module;
   private final Provider<Context> contextProvider;

   public VersionFactory(AppModule module, Provider<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   public static VersionFactory create(AppModule module, Provider<Context> contextProvider) {
      return new VersionFactory(module, contextProvider);
   }

   public static String proxyProvideVersion(AppModule module, Context context) {
      // A null message raises NullPointerException here.
      return Preconditions.checkNotNullFromProvides(module.getLowFuelMessage(context));
   }

   @Override
   public String get() {
      return proxyProvideVersion(this.module, this.contextProvider.get());
   }
}
