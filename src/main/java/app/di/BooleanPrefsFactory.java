package app.di;

import android.content.SharedPreferences;

import q9.a_2;

/**
 * Supplies the flag from AppModule.isWizardShown. The SharedPreferences are fetched from their
 * provider on every get(), not held.
 */
public final class BooleanPrefsFactory implements a_2 {
   private final AppModule module;
   private final a_2<SharedPreferences> preferencesProvider;

   public BooleanPrefsFactory(AppModule module, a_2<SharedPreferences> preferencesProvider) {
      this.module = module;
      this.preferencesProvider = preferencesProvider;
   }

   public static BooleanPrefsFactory create(AppModule module, a_2<SharedPreferences> preferencesProvider) {
      return new BooleanPrefsFactory(module, preferencesProvider);
   }

   public static boolean proxyProvideFlag(AppModule module, SharedPreferences preferences) {
      return module.isWizardShown(preferences);
   }

   /**
    * The primitive boolean is autoboxed to Boolean here. Unlike the other factories, the result
    * does not pass through c_2.c.
    */
   @Override
   public Boolean get() {
      return proxyProvideFlag(this.module, this.preferencesProvider.get());
   }
}
