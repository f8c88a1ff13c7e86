package app.device;

import android.content.SharedPreferences;

import app.alerts.DualDeviceSource;
import app.ble.generator.CharacteristicSubscriber;
import app.ble.generator.InverterControlService;
import app.ble.model.ObservableText;

import q9.a_2;

public final class GenControlBta352DeviceFactory implements a_2<GenControlBta352Device> {
  /**
   * Provider names don't match their types: context is the device source, helper the inverter
   * control service, config the data listener, clock the observable text.
   */
  private final a_2<DualDeviceSource> contextProvider;
  private final a_2<InverterControlService> helperProvider;
  private final a_2<SharedPreferences> preferencesProvider;
  private final a_2<CharacteristicSubscriber.DataListener> configProvider;
  private final a_2<ObservableText> clockProvider;
  private final a_2<String> nameProvider;

  public GenControlBta352DeviceFactory(a_2<DualDeviceSource> contextProvider, a_2<InverterControlService> helperProvider, a_2<SharedPreferences> preferencesProvider, a_2<CharacteristicSubscriber.DataListener> configProvider, a_2<ObservableText> clockProvider, a_2<String> nameProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
    this.nameProvider = nameProvider;
  }

  public static GenControlBta352DeviceFactory create(a_2<DualDeviceSource> contextProvider, a_2<InverterControlService> helperProvider, a_2<SharedPreferences> preferencesProvider, a_2<CharacteristicSubscriber.DataListener> configProvider, a_2<ObservableText> clockProvider, a_2<String> nameProvider) {
    return new GenControlBta352DeviceFactory(contextProvider, helperProvider, preferencesProvider, configProvider, clockProvider, nameProvider);
  }

  /**
   * The name comes last here, unlike the Bta333 device, which takes it third.
   */
  public static GenControlBta352Device newInstance(DualDeviceSource deviceSource, InverterControlService controlService, SharedPreferences preferences, CharacteristicSubscriber.DataListener dataListener, ObservableText observableText, String name) {
    return new GenControlBta352Device(deviceSource, controlService, preferences, dataListener, observableText, name);
  }

  /**
   * Every call resolves all six providers and builds a new device.
   */
  @Override
  public GenControlBta352Device get() {
    return newInstance(contextProvider.get(), helperProvider.get(), preferencesProvider.get(), configProvider.get(), clockProvider.get(), nameProvider.get());
  }
}
