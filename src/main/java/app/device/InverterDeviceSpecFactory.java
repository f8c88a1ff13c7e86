/*
 * Supplies InverterDeviceSpec instances. The constructor stores six providers, and get() resolves
 * them and passes the values to the InverterDeviceSpec constructor. create() wraps the
 * constructor, and newInstance() builds a spec from ready values. The argument order matches
 * GenConDeviceFactory, with an ObservableBoolean last.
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

public final class InverterDeviceSpecFactory implements Factory<InverterDeviceSpec> {
  private final Provider<DualDeviceSource> contextProvider;
  /**
   * managerProvider yields the CommandSender, contextProvider the DualDeviceSource, configProvider
   * the DataListener and clockProvider the ObservableText.
   */
  private final Provider<CommandSender> managerProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<CharacteristicSubscriber.DataListener> configProvider;
  private final Provider<ObservableText> clockProvider;
  /**
   * reconnectLockProvider supplies the ObservableBoolean that the spec receives as its sixth and
   * last constructor argument.
   */
  private final Provider<ObservableBoolean> reconnectLockProvider;

  public InverterDeviceSpecFactory(Provider<DualDeviceSource> contextProvider, Provider<CommandSender> managerProvider, Provider<SharedPreferences> preferencesProvider, Provider<CharacteristicSubscriber.DataListener> configProvider, Provider<ObservableText> clockProvider, Provider<ObservableBoolean> reconnectLockProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
    this.reconnectLockProvider = reconnectLockProvider;
  }

  public static InverterDeviceSpecFactory create(Provider<DualDeviceSource> contextProvider, Provider<CommandSender> managerProvider, Provider<SharedPreferences> preferencesProvider, Provider<CharacteristicSubscriber.DataListener> configProvider, Provider<ObservableText> clockProvider, Provider<ObservableBoolean> reconnectLockProvider) {
    return new InverterDeviceSpecFactory(contextProvider, managerProvider, preferencesProvider, configProvider, clockProvider, reconnectLockProvider);
  }

  /**
   * Callers that already hold the six values can build a spec here without a factory instance. The
   * parameter order must match the InverterDeviceSpec constructor.
   */
  public static InverterDeviceSpec newInstance(DualDeviceSource deviceSource, CommandSender commandSender, SharedPreferences preferences, CharacteristicSubscriber.DataListener dataListener, ObservableText observableText, ObservableBoolean reconnectLock) {
    return new InverterDeviceSpec(deviceSource, commandSender, preferences, dataListener, observableText, reconnectLock);
  }

  /**
   * Every call resolves all six providers and builds a new spec.
   */
  @Override
  public InverterDeviceSpec get() {
    return newInstance(contextProvider.get(), managerProvider.get(), preferencesProvider.get(), configProvider.get(), clockProvider.get(), reconnectLockProvider.get());
  }
}
