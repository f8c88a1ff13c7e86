package app.di;

import android.content.SharedPreferences;

import app.device.PairedDevices;
import app.workmode.WorkModeManager;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the WorkModeManager from AppModule.createWorkModeManager, which needs both
 * SharedPreferences and PairedDevices.
 */
public final class SettingsFactory implements a_2 {
   private final AppModule module;
   private final a_2<PairedDevices> configProvider;
   private final a_2<SharedPreferences> preferencesProvider;

   /**
    * The constructor and create take preferences before the PairedDevices provider, matching the
    * proxy's parameter order, although the fields are declared the other way round.
    */
   public SettingsFactory(AppModule module, a_2<SharedPreferences> preferencesProvider, a_2<PairedDevices> configProvider) {
      this.module = module;
      this.preferencesProvider = preferencesProvider;
      this.configProvider = configProvider;
   }

   public static SettingsFactory create(AppModule module, a_2<SharedPreferences> preferencesProvider, a_2<PairedDevices> configProvider) {
      return new SettingsFactory(module, preferencesProvider, configProvider);
   }

   public static WorkModeManager proxyProvideSettings(AppModule module, SharedPreferences preferences, PairedDevices pairedDevices) {
      return c_2.c(module.createWorkModeManager(preferences, pairedDevices));
   }

   @Override
   public WorkModeManager get() {
      return proxyProvideSettings(this.module, this.preferencesProvider.get(), this.configProvider.get());
   }
}
