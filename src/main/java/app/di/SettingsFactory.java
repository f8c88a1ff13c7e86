/*
 * Wraps AppModule.createWorkModeManager as a Factory for WorkModeManager, built from
 * SharedPreferences and from PairedDevices, which is held as configProvider. Both are fetched only
 * inside get, then passed to the static proxy, which null-checks the result; ScreenFactory takes
 * this type.
 */
package app.di;

import android.content.SharedPreferences;

import app.device.PairedDevices;
import app.workmode.WorkModeManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsFactory implements Factory<WorkModeManager> {
   private final AppModule module;
   private final Provider<PairedDevices> configProvider;
   private final Provider<SharedPreferences> preferencesProvider;

   /**
    * Parameters follow createWorkModeManager's order, preferences before PairedDevices; their
    * types differ, so a swapped order would not compile.
    */
   public SettingsFactory(AppModule module, Provider<SharedPreferences> preferencesProvider, Provider<PairedDevices> configProvider) {
      this.module = module;
      this.preferencesProvider = preferencesProvider;
      this.configProvider = configProvider;
   }

   public static SettingsFactory create(AppModule module, Provider<SharedPreferences> preferencesProvider, Provider<PairedDevices> configProvider) {
      return new SettingsFactory(module, preferencesProvider, configProvider);
   }

   public static WorkModeManager proxyProvideSettings(AppModule module, SharedPreferences preferences, PairedDevices pairedDevices) {
      return Preconditions.checkNotNullFromProvides(module.createWorkModeManager(preferences, pairedDevices));
   }

   @Override
   public WorkModeManager get() {
      // The preferences provider is called before configProvider.
      return proxyProvideSettings(this.module, this.preferencesProvider.get(), this.configProvider.get());
   }
}
