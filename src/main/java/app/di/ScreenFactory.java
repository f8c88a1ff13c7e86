/*
 * Wraps BleModule.createBleManager as a Factory for BleConnectionManager, combining six inputs
 * from providers: a DeviceConnector, SharedPreferences, a WorkModeManager, PairedDevices and two
 * ObservableBoolean flags. Nothing is resolved when the factory is built. get fetches one value
 * from each provider and hands them, in the module method's order, to the static proxy, which
 * null-checks the result. RouterFactory and SyncFactory take the BleConnectionManager type this
 * yields.
 */
package app.di;

import android.content.SharedPreferences;

import androidx.databinding.ObservableBoolean;

import app.device.BleConnectionManager;
import app.device.DeviceConnector;
import app.device.PairedDevices;
import app.workmode.WorkModeManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenFactory implements Factory<BleConnectionManager> {
   private final BleModule module;
   private final Provider<ObservableBoolean> appInFrontProvider;
   /**
    * Holds the ObservableBoolean that is passed last to createBleManager, after appInFront.
    */
   private final Provider<ObservableBoolean> optionProvider;
   private final Provider<DeviceConnector> deviceConnectorProvider;
   private final Provider<PairedDevices> pairedDevicesProvider;
   private final Provider<SharedPreferences> preferencesProvider;
   /**
    * WorkModeManager is the type SettingsFactory supplies, and it is built from SharedPreferences
    * and PairedDevices, two types this class also takes directly.
    */
   private final Provider<WorkModeManager> workModeManagerProvider;

   /**
    * appInFrontProvider and optionProvider are both Provider<ObservableBoolean>, so swapping them still
    * compiles. Their order must follow createBleManager's parameters.
    */
   public ScreenFactory(BleModule module, Provider<DeviceConnector> deviceConnectorProvider, Provider<SharedPreferences> preferencesProvider, Provider<WorkModeManager> workModeManagerProvider, Provider<PairedDevices> pairedDevicesProvider, Provider<ObservableBoolean> appInFrontProvider, Provider<ObservableBoolean> optionProvider) {
      this.module = module;
      this.deviceConnectorProvider = deviceConnectorProvider;
      this.preferencesProvider = preferencesProvider;
      this.workModeManagerProvider = workModeManagerProvider;
      this.pairedDevicesProvider = pairedDevicesProvider;
      this.appInFrontProvider = appInFrontProvider;
      this.optionProvider = optionProvider;
   }

   public static ScreenFactory create(BleModule module, Provider<DeviceConnector> deviceConnectorProvider, Provider<SharedPreferences> preferencesProvider, Provider<WorkModeManager> workModeManagerProvider, Provider<PairedDevices> pairedDevicesProvider, Provider<ObservableBoolean> appInFrontProvider, Provider<ObservableBoolean> optionProvider) {
      return new ScreenFactory(module, deviceConnectorProvider, preferencesProvider, workModeManagerProvider, pairedDevicesProvider, appInFrontProvider, optionProvider);
   }

   public static BleConnectionManager proxyProvideScreen(BleModule module, DeviceConnector deviceConnector, SharedPreferences preferences, WorkModeManager workModeManager, PairedDevices pairedDevices, ObservableBoolean appInFront, ObservableBoolean option) {
      // Arguments go to createBleManager in exactly this order, and a null manager raises
      // NullPointerException.
      return Preconditions.checkNotNullFromProvides(module.createBleManager(deviceConnector, preferences, workModeManager, pairedDevices, appInFront, option));
   }

   @Override
   public BleConnectionManager get() {
      // Providers run left to right: connector, preferences, work mode manager, paired devices,
      // appInFront, then option.
      return proxyProvideScreen(this.module, this.deviceConnectorProvider.get(), this.preferencesProvider.get(), this.workModeManagerProvider.get(), this.pairedDevicesProvider.get(), this.appInFrontProvider.get(), this.optionProvider.get());
   }
}
