/*
 * Exposes AppModule.isWizardShown as a Factory<Boolean>. It feeds that method the
 * SharedPreferences the injected provider yields, which is the type PrefsFactory supplies. The
 * flag is worked out again on every get call, and the factory keeps only the module and the
 * provider.
 */
package app.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BooleanPrefsFactory implements Factory<Boolean> {
   private final AppModule module;
   private final Provider<SharedPreferences> preferencesProvider;

   public BooleanPrefsFactory(AppModule module, Provider<SharedPreferences> preferencesProvider) {
      this.module = module;
      this.preferencesProvider = preferencesProvider;
   }

   public static BooleanPrefsFactory create(AppModule module, Provider<SharedPreferences> preferencesProvider) {
      return new BooleanPrefsFactory(module, preferencesProvider);
   }

   /**
    * Callers that already hold SharedPreferences can use this static method and skip the provider.
    */
   public static boolean proxyProvideFlag(AppModule module, SharedPreferences preferences) {
      return module.isWizardShown(preferences);
   }

   /**
    * The primitive boolean is autoboxed to Boolean here. Unlike the other factories, the result
    * does not pass through Preconditions.checkNotNullFromProvides.
    */
   @Override
   public Boolean get() {
      return proxyProvideFlag(this.module, this.preferencesProvider.get());
   }
}
