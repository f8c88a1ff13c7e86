package app.device;

import android.content.SharedPreferences;

import app.alerts.DualDeviceSource;
import app.ble.generator.CharacteristicSubscriber;
import app.ble.model.ObservableText;
import app.generator.InverterCommandSender;

import q9.a_2;

public final class Egi4000DeviceTypeFactory implements a_2<Egi4000DeviceType> {
  /**
   * Provider names don't match their types: context is the device source, store the command
   * sender, config the data listener, clock the observable text.
   */
  private final a_2<DualDeviceSource> contextProvider;
  private final a_2<InverterCommandSender> storeProvider;
  private final a_2<SharedPreferences> preferencesProvider;
  private final a_2<CharacteristicSubscriber.DataListener> configProvider;
  private final a_2<ObservableText> clockProvider;

  public Egi4000DeviceTypeFactory(a_2<DualDeviceSource> contextProvider, a_2<InverterCommandSender> storeProvider, a_2<SharedPreferences> preferencesProvider, a_2<CharacteristicSubscriber.DataListener> configProvider, a_2<ObservableText> clockProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
  }

  public static Egi4000DeviceTypeFactory create(a_2<DualDeviceSource> contextProvider, a_2<InverterCommandSender> storeProvider, a_2<SharedPreferences> preferencesProvider, a_2<CharacteristicSubscriber.DataListener> configProvider, a_2<ObservableText> clockProvider) {
    return new Egi4000DeviceTypeFactory(contextProvider, storeProvider, preferencesProvider, configProvider, clockProvider);
  }

  /**
   * Argument order must match Egi4000DeviceType's constructor.
   */
  public static Egi4000DeviceType newInstance(DualDeviceSource deviceSource, InverterCommandSender commandSender, SharedPreferences preferences, CharacteristicSubscriber.DataListener dataListener, ObservableText observableText) {
    return new Egi4000DeviceType(deviceSource, commandSender, preferences, dataListener, observableText);
  }

  /**
   * Every call resolves all five providers and builds a new device type.
   */
  @Override
  public Egi4000DeviceType get() {
    return newInstance(contextProvider.get(), storeProvider.get(), preferencesProvider.get(), configProvider.get(), clockProvider.get());
  }
}
