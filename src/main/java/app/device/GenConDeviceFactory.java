package app.device;

import android.content.SharedPreferences;

import androidx.databinding.ObservableBoolean;

import app.alerts.DualDeviceSource;
import app.ble.generator.CharacteristicSubscriber;
import app.ble.model.ObservableText;
import app.ble.protocol.CommandSender;

import q9.a_2;

public final class GenConDeviceFactory implements a_2<GenConDevice> {
  private final a_2<DualDeviceSource> contextProvider;
  /**
   * Provider names don't match their types: context is the device source, manager the command
   * sender, config the data listener, clock the observable text.
   */
  private final a_2<CommandSender> managerProvider;
  private final a_2<SharedPreferences> preferencesProvider;
  private final a_2<CharacteristicSubscriber.DataListener> configProvider;
  private final a_2<ObservableText> clockProvider;
  private final a_2<ObservableBoolean> flagProvider;

  public GenConDeviceFactory(a_2<DualDeviceSource> contextProvider, a_2<CommandSender> managerProvider, a_2<SharedPreferences> preferencesProvider, a_2<CharacteristicSubscriber.DataListener> configProvider, a_2<ObservableText> clockProvider, a_2<ObservableBoolean> flagProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
    this.flagProvider = flagProvider;
  }

  public static GenConDeviceFactory create(a_2<DualDeviceSource> contextProvider, a_2<CommandSender> managerProvider, a_2<SharedPreferences> preferencesProvider, a_2<CharacteristicSubscriber.DataListener> configProvider, a_2<ObservableText> clockProvider, a_2<ObservableBoolean> flagProvider) {
    return new GenConDeviceFactory(contextProvider, managerProvider, preferencesProvider, configProvider, clockProvider, flagProvider);
  }

  /**
   * The ObservableBoolean from flagProvider is passed last, as ob.
   */
  public static GenConDevice newInstance(DualDeviceSource deviceSource, CommandSender commandSender, SharedPreferences preferences, CharacteristicSubscriber.DataListener dataListener, ObservableText observableText, ObservableBoolean ob) {
    return new GenConDevice(deviceSource, commandSender, preferences, dataListener, observableText, ob);
  }

  /**
   * Every call resolves all six providers and builds a new device.
   */
  @Override
  public GenConDevice get() {
    return newInstance(contextProvider.get(), managerProvider.get(), preferencesProvider.get(), configProvider.get(), clockProvider.get(), flagProvider.get());
  }
}
