/*
 * Supplies GenControlBta352Device instances. The constructor stores six providers, and each get()
 * resolves every one of them and passes the values to the GenControlBta352Device constructor.
 * create() wraps the constructor, and newInstance() builds a device from values already resolved.
 */
package app.device;

import android.content.SharedPreferences;

import app.alerts.DualDeviceSource;
import app.ble.generator.CharacteristicSubscriber;
import app.ble.generator.InverterControlService;
import app.ble.model.ObservableText;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GenControlBta352DeviceFactory implements Factory<GenControlBta352Device> {
  private final Provider<DualDeviceSource> contextProvider;
  /**
   * helperProvider supplies the InverterControlService, contextProvider the DualDeviceSource,
   * configProvider the DataListener and clockProvider the ObservableText.
   */
  private final Provider<InverterControlService> helperProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<CharacteristicSubscriber.DataListener> configProvider;
  private final Provider<ObservableText> clockProvider;
  /**
   * The String name comes last here, unlike GenControlBta333DeviceFactory, where it is the third
   * argument. Keep that position when editing get().
   */
  private final Provider<String> nameProvider;

  public GenControlBta352DeviceFactory(Provider<DualDeviceSource> contextProvider, Provider<InverterControlService> helperProvider, Provider<SharedPreferences> preferencesProvider, Provider<CharacteristicSubscriber.DataListener> configProvider, Provider<ObservableText> clockProvider, Provider<String> nameProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
    this.nameProvider = nameProvider;
  }

  public static GenControlBta352DeviceFactory create(Provider<DualDeviceSource> contextProvider, Provider<InverterControlService> helperProvider, Provider<SharedPreferences> preferencesProvider, Provider<CharacteristicSubscriber.DataListener> configProvider, Provider<ObservableText> clockProvider, Provider<String> nameProvider) {
    return new GenControlBta352DeviceFactory(contextProvider, helperProvider, preferencesProvider, configProvider, clockProvider, nameProvider);
  }

  public static GenControlBta352Device newInstance(DualDeviceSource deviceSource, InverterControlService controlService, SharedPreferences preferences, CharacteristicSubscriber.DataListener dataListener, ObservableText observableText, String name) {
    return new GenControlBta352Device(deviceSource, controlService, preferences, dataListener, observableText, name);
  }

  @Override
  public GenControlBta352Device get() {
    // Providers are resolved in constructor-argument order on every call, yielding a new device
    // each time.
    return newInstance(contextProvider.get(), helperProvider.get(), preferencesProvider.get(), configProvider.get(), clockProvider.get(), nameProvider.get());
  }
}
