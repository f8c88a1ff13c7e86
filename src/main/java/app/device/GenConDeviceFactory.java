/*
 * Supplies GenConDevice instances from six providers, the last of which gives an
 * ObservableBoolean. Each get() resolves every provider once and passes the values to the
 * GenConDevice constructor. create() wraps the constructor, and newInstance() builds a device from
 * ready values.
 */
package app.device;

import android.content.SharedPreferences;

import androidx.databinding.ObservableBoolean;

import app.alerts.DualDeviceSource;
import app.ble.generator.CharacteristicSubscriber;
import app.ble.model.ObservableText;
import app.ble.protocol.CommandSender;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GenConDeviceFactory implements Factory<GenConDevice> {
  private final Provider<DualDeviceSource> contextProvider;
  private final Provider<CommandSender> managerProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<CharacteristicSubscriber.DataListener> configProvider;
  private final Provider<ObservableText> clockProvider;
  /**
   * flagProvider supplies the ObservableBoolean that the device receives as its last constructor
   * argument. Of the other providers, managerProvider gives the CommandSender, configProvider the
   * DataListener and clockProvider the ObservableText.
   */
  private final Provider<ObservableBoolean> flagProvider;

  public GenConDeviceFactory(Provider<DualDeviceSource> contextProvider, Provider<CommandSender> managerProvider, Provider<SharedPreferences> preferencesProvider, Provider<CharacteristicSubscriber.DataListener> configProvider, Provider<ObservableText> clockProvider, Provider<ObservableBoolean> flagProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
    this.flagProvider = flagProvider;
  }

  public static GenConDeviceFactory create(Provider<DualDeviceSource> contextProvider, Provider<CommandSender> managerProvider, Provider<SharedPreferences> preferencesProvider, Provider<CharacteristicSubscriber.DataListener> configProvider, Provider<ObservableText> clockProvider, Provider<ObservableBoolean> flagProvider) {
    return new GenConDeviceFactory(contextProvider, managerProvider, preferencesProvider, configProvider, clockProvider, flagProvider);
  }

  public static GenConDevice newInstance(DualDeviceSource deviceSource, CommandSender commandSender, SharedPreferences preferences, CharacteristicSubscriber.DataListener dataListener, ObservableText observableText, ObservableBoolean ob) {
    return new GenConDevice(deviceSource, commandSender, preferences, dataListener, observableText, ob);
  }

  @Override
  public GenConDevice get() {
    // Resolves the six providers left to right on every call and builds a fresh GenConDevice.
    // Nothing is cached between calls.
    return newInstance(contextProvider.get(), managerProvider.get(), preferencesProvider.get(), configProvider.get(), clockProvider.get(), flagProvider.get());
  }
}
