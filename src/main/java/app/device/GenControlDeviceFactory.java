package app.device;

import android.content.SharedPreferences;

import app.alerts.DualDeviceSource;
import app.ble.generator.CharacteristicSubscriber;
import app.ble.generator.ControlService;
import app.ble.model.ObservableText;

import q9.a_2;

public final class GenControlDeviceFactory implements a_2<GenControlDevice> {
  /**
   * Provider names don't match their types: context is the device source, handler the control
   * service, config the data listener, clock the observable text.
   */
  private final a_2<DualDeviceSource> contextProvider;
  private final a_2<ControlService> handlerProvider;
  private final a_2<SharedPreferences> preferencesProvider;
  private final a_2<CharacteristicSubscriber.DataListener> configProvider;
  private final a_2<ObservableText> clockProvider;
  private final a_2<String> nameProvider;

  public GenControlDeviceFactory(a_2<DualDeviceSource> contextProvider, a_2<ControlService> handlerProvider, a_2<SharedPreferences> preferencesProvider, a_2<CharacteristicSubscriber.DataListener> configProvider, a_2<ObservableText> clockProvider, a_2<String> nameProvider) {
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
    this.nameProvider = nameProvider;
  }

  public static GenControlDeviceFactory create(a_2<DualDeviceSource> contextProvider, a_2<ControlService> handlerProvider, a_2<SharedPreferences> preferencesProvider, a_2<CharacteristicSubscriber.DataListener> configProvider, a_2<ObservableText> clockProvider, a_2<String> nameProvider) {
    return new GenControlDeviceFactory(contextProvider, handlerProvider, preferencesProvider, configProvider, clockProvider, nameProvider);
  }

  /**
   * The name is the last argument; the order must match GenControlDevice's constructor.
   */
  public static GenControlDevice newInstance(DualDeviceSource deviceSource, ControlService controlService, SharedPreferences preferences, CharacteristicSubscriber.DataListener dataListener, ObservableText observableText, String name) {
    return new GenControlDevice(deviceSource, controlService, preferences, dataListener, observableText, name);
  }

  /**
   * Every call resolves all six providers and builds a new device.
   */
  @Override
  public GenControlDevice get() {
    return newInstance(contextProvider.get(), handlerProvider.get(), preferencesProvider.get(), configProvider.get(), clockProvider.get(), nameProvider.get());
  }
}
