/*
 * Needs nothing besides AppModule and keeps no instance, so every get makes a new getPreferences
 * call.
 */
package app.di;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies SharedPreferences from AppModule.getPreferences via Preconditions.checkNotNullFromProvides. BooleanPrefsFactory,
 * SettingsFactory and ScreenFactory each take this type.
 */
public final class PrefsFactory implements Factory<SharedPreferences> {
   private final AppModule module;

   public PrefsFactory(AppModule module) {
      this.module = module;
   }

   public static PrefsFactory create(AppModule module) {
      return new PrefsFactory(module);
   }

   public static SharedPreferences proxyProvidePreferences(AppModule module) {
      // Because the result is null-checked, consumers of SharedPreferences can rely on a non-null
      // value from this path.
      return Preconditions.checkNotNullFromProvides(module.getPreferences());
   }

   @Override
   public SharedPreferences get() {
      return proxyProvidePreferences(this.module);
   }
}
