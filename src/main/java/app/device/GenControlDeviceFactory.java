/*
 * Supplies GenControlDevice instances from six captured providers. Every get() resolves each
 * provider once and passes the values to the GenControlDevice constructor. create() wraps the
 * constructor, and newInstance() builds a device from values already resolved.
 */
package app.device;

import android.content.SharedPreferences;

import app.alerts.DualDeviceSource;
import app.ble.generator.CharacteristicSubscriber;
import app.ble.generator.ControlService;
import app.ble.model.ObservableText;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GenControlDeviceFactory implements Factory<GenControlDevice> {
  private final Provider<DualDeviceSource> contextProvider;
  /**
   * handlerProvider supplies the ControlService, contextProvider the DualDeviceSource,
   * configProvider the DataListener, clockProvider the ObservableText and nameProvider the String
   * name.
   */
  private final Provider<ControlService> handlerProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<CharacteristicSubscriber.DataListener> configProvider;
  private final Provider<ObservableText> clockProvider;
  private final Provider<String> nameProvider;

  public GenControlDeviceFactory(Provider<DualDeviceSource> contextProvider, Provider<ControlService> handlerProvider, Provider<SharedPreferences> preferencesProvider, Provider<CharacteristicSubscriber.DataListener> configProvider, Provider<ObservableText> clockProvider, Provider<String> nameProvider) {
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
    this.nameProvider = nameProvider;
  }

  public static GenControlDeviceFactory create(Provider<DualDeviceSource> contextProvider, Provider<ControlService> handlerProvider, Provider<SharedPreferences> preferencesProvider, Provider<CharacteristicSubscriber.DataListener> configProvider, Provider<ObservableText> clockProvider, Provider<String> nameProvider) {
    return new GenControlDeviceFactory(contextProvider, handlerProvider, preferencesProvider, configProvider, clockProvider, nameProvider);
  }

  /**
   * The argument layout is the same as in GenControlBta352DeviceFactory, except that the second
   * argument is a ControlService instead of an InverterControlService.
   */
  public static GenControlDevice newInstance(DualDeviceSource deviceSource, ControlService controlService, SharedPreferences preferences, CharacteristicSubscriber.DataListener dataListener, ObservableText observableText, String name) {
    return new GenControlDevice(deviceSource, controlService, preferences, dataListener, observableText, name);
  }

  @Override
  public GenControlDevice get() {
    // Providers are resolved in the order of newInstance's parameters on every call. Each call
    // therefore returns a new GenControlDevice, and a failing provider stops construction.
    return newInstance(contextProvider.get(), handlerProvider.get(), preferencesProvider.get(), configProvider.get(), clockProvider.get(), nameProvider.get());
  }
}
