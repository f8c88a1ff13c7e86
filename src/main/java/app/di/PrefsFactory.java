package app.di;

import android.content.SharedPreferences;

import p8.c_2;
import q9.a_2;

/**
 * Supplies SharedPreferences from AppModule.getPreferences via c_2.c. BooleanPrefsFactory,
 * SettingsFactory and ScreenFactory each take this type.
 */
public final class PrefsFactory implements a_2 {
   private final AppModule module;

   public PrefsFactory(AppModule module) {
      this.module = module;
   }

   public static PrefsFactory create(AppModule module) {
      return new PrefsFactory(module);
   }

   public static SharedPreferences proxyProvidePreferences(AppModule module) {
      return c_2.c(module.getPreferences());
   }

   @Override
   public SharedPreferences get() {
      return proxyProvidePreferences(this.module);
   }
}
