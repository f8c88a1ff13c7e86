/*
 * Supplies Egi4000DeviceType instances from five providers. Each get() resolves every provider
 * once and hands the values to the Egi4000DeviceType constructor. create() wraps the constructor,
 * and newInstance() builds a device from values already in hand.
 */
package app.device;

import android.content.SharedPreferences;

import app.alerts.DualDeviceSource;
import app.ble.generator.CharacteristicSubscriber;
import app.ble.model.ObservableText;
import app.generator.InverterCommandSender;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class Egi4000DeviceTypeFactory implements Factory<Egi4000DeviceType> {
  /**
   * Go by type, not name, when rewiring these fields: contextProvider gives the DualDeviceSource,
   * storeProvider the InverterCommandSender, configProvider the DataListener and clockProvider the
   * ObservableText.
   */
  private final Provider<DualDeviceSource> contextProvider;
  private final Provider<InverterCommandSender> storeProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<CharacteristicSubscriber.DataListener> configProvider;
  private final Provider<ObservableText> clockProvider;

  public Egi4000DeviceTypeFactory(Provider<DualDeviceSource> contextProvider, Provider<InverterCommandSender> storeProvider, Provider<SharedPreferences> preferencesProvider, Provider<CharacteristicSubscriber.DataListener> configProvider, Provider<ObservableText> clockProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
  }

  public static Egi4000DeviceTypeFactory create(Provider<DualDeviceSource> contextProvider, Provider<InverterCommandSender> storeProvider, Provider<SharedPreferences> preferencesProvider, Provider<CharacteristicSubscriber.DataListener> configProvider, Provider<ObservableText> clockProvider) {
    return new Egi4000DeviceTypeFactory(contextProvider, storeProvider, preferencesProvider, configProvider, clockProvider);
  }

  public static Egi4000DeviceType newInstance(DualDeviceSource deviceSource, InverterCommandSender commandSender, SharedPreferences preferences, CharacteristicSubscriber.DataListener dataListener, ObservableText observableText) {
    return new Egi4000DeviceType(deviceSource, commandSender, preferences, dataListener, observableText);
  }

  @Override
  public Egi4000DeviceType get() {
    // The argument order here must follow newInstance's parameters. A new instance is built on
    // every call.
    return newInstance(contextProvider.get(), storeProvider.get(), preferencesProvider.get(), configProvider.get(), clockProvider.get());
  }
}
