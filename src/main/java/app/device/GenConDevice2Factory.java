package app.device;

import android.content.SharedPreferences;

import app.alerts.DualDeviceSource;
import app.ble.generator.CharacteristicSubscriber;
import app.ble.model.ObservableText;
import app.ble.protocol.CommandSender;

import q9.a_2;

public final class GenConDevice2Factory implements a_2<GenConDevice2> {
  /**
   * Provider names don't match their types: context is the device source, manager the command
   * sender, config the data listener, clock the observable text.
   */
  private final a_2<DualDeviceSource> contextProvider;
  private final a_2<CommandSender> managerProvider;
  private final a_2<SharedPreferences> preferencesProvider;
  private final a_2<CharacteristicSubscriber.DataListener> configProvider;
  private final a_2<ObservableText> clockProvider;

  public GenConDevice2Factory(a_2<DualDeviceSource> contextProvider, a_2<CommandSender> managerProvider, a_2<SharedPreferences> preferencesProvider, a_2<CharacteristicSubscriber.DataListener> configProvider, a_2<ObservableText> clockProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
  }

  public static GenConDevice2Factory create(a_2<DualDeviceSource> contextProvider, a_2<CommandSender> managerProvider, a_2<SharedPreferences> preferencesProvider, a_2<CharacteristicSubscriber.DataListener> configProvider, a_2<ObservableText> clockProvider) {
    return new GenConDevice2Factory(contextProvider, managerProvider, preferencesProvider, configProvider, clockProvider);
  }

  /**
   * Argument order must match GenConDevice2's constructor.
   */
  public static GenConDevice2 newInstance(DualDeviceSource deviceSource, CommandSender commandSender, SharedPreferences preferences, CharacteristicSubscriber.DataListener dataListener, ObservableText observableText) {
    return new GenConDevice2(deviceSource, commandSender, preferences, dataListener, observableText);
  }

  /**
   * Every call resolves all five providers and builds a new device.
   */
  @Override
  public GenConDevice2 get() {
    return newInstance(contextProvider.get(), managerProvider.get(), preferencesProvider.get(), configProvider.get(), clockProvider.get());
  }
}
