package app.di;

import android.content.SharedPreferences;

import androidx.databinding.ObservableBoolean;

import app.device.BleConnectionManager;
import app.device.DeviceConnector;
import app.device.PairedDevices;
import app.workmode.WorkModeManager;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the BleConnectionManager built by BleModule.createBleManager from six dependencies.
 * RouterFactory and SyncFactory both take this type as an input.
 */
public final class ScreenFactory implements a_2 {
   private final BleModule module;
   private final a_2<ObservableBoolean> appInFrontProvider;
   private final a_2<ObservableBoolean> optionProvider;
   private final a_2<DeviceConnector> deviceConnectorProvider;
   private final a_2<PairedDevices> pairedDevicesProvider;
   private final a_2<SharedPreferences> preferencesProvider;
   private final a_2<WorkModeManager> workModeManagerProvider;

   /**
    * appInFrontProvider and optionProvider are both a_2<ObservableBoolean>, so swapping them still
    * compiles. Their order must follow createBleManager's parameters.
    */
   public ScreenFactory(BleModule module, a_2<DeviceConnector> deviceConnectorProvider, a_2<SharedPreferences> preferencesProvider, a_2<WorkModeManager> workModeManagerProvider, a_2<PairedDevices> pairedDevicesProvider, a_2<ObservableBoolean> appInFrontProvider, a_2<ObservableBoolean> optionProvider) {
      this.module = module;
      this.deviceConnectorProvider = deviceConnectorProvider;
      this.preferencesProvider = preferencesProvider;
      this.workModeManagerProvider = workModeManagerProvider;
      this.pairedDevicesProvider = pairedDevicesProvider;
      this.appInFrontProvider = appInFrontProvider;
      this.optionProvider = optionProvider;
   }

   public static ScreenFactory create(BleModule module, a_2<DeviceConnector> deviceConnectorProvider, a_2<SharedPreferences> preferencesProvider, a_2<WorkModeManager> workModeManagerProvider, a_2<PairedDevices> pairedDevicesProvider, a_2<ObservableBoolean> appInFrontProvider, a_2<ObservableBoolean> optionProvider) {
      return new ScreenFactory(module, deviceConnectorProvider, preferencesProvider, workModeManagerProvider, pairedDevicesProvider, appInFrontProvider, optionProvider);
   }

   public static BleConnectionManager proxyProvideScreen(BleModule module, DeviceConnector deviceConnector, SharedPreferences preferences, WorkModeManager workModeManager, PairedDevices pairedDevices, ObservableBoolean appInFront, ObservableBoolean option) {
      return c_2.c(module.createBleManager(deviceConnector, preferences, workModeManager, pairedDevices, appInFront, option));
   }

   /**
    * Java evaluates arguments left to right. The providers are therefore queried as: connector,
    * preferences, work mode, paired devices, then the two flags.
    */
   @Override
   public BleConnectionManager get() {
      return proxyProvideScreen(this.module, this.deviceConnectorProvider.get(), this.preferencesProvider.get(), this.workModeManagerProvider.get(), this.pairedDevicesProvider.get(), this.appInFrontProvider.get(), this.optionProvider.get());
   }
}
