/*
 * Supplies GenControlBta333Device instances. Six providers are stored at construction, and get()
 * resolves each one per call and passes the values to the GenControlBta333Device constructor.
 * create() is a static wrapper for the constructor, and newInstance() builds a device from values
 * already resolved.
 */
package app.device;

import app.alerts.DualDeviceSource;
import app.ble.generator.CharacteristicSubscriber;
import app.ble.generator.ShortCommandService;
import app.ble.model.ObservableText;
import app.checksum.PayloadChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GenControlBta333DeviceFactory implements Factory<GenControlBta333Device> {
  /**
   * Field names follow position, not type: contextProvider gives the PayloadChecker,
   * repositoryProvider the DualDeviceSource, nameProvider the String name, configProvider the
   * DataListener, clockProvider the ObservableText and encoderProvider the ShortCommandService.
   */
  private final Provider<PayloadChecker> contextProvider;
  private final Provider<DualDeviceSource> repositoryProvider;
  private final Provider<String> nameProvider;
  private final Provider<CharacteristicSubscriber.DataListener> configProvider;
  private final Provider<ObservableText> clockProvider;
  private final Provider<ShortCommandService> encoderProvider;

  public GenControlBta333DeviceFactory(Provider<PayloadChecker> contextProvider, Provider<DualDeviceSource> repositoryProvider, Provider<String> nameProvider, Provider<CharacteristicSubscriber.DataListener> configProvider, Provider<ObservableText> clockProvider, Provider<ShortCommandService> encoderProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.nameProvider = nameProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
    this.encoderProvider = encoderProvider;
  }

  public static GenControlBta333DeviceFactory create(Provider<PayloadChecker> contextProvider, Provider<DualDeviceSource> repositoryProvider, Provider<String> nameProvider, Provider<CharacteristicSubscriber.DataListener> configProvider, Provider<ObservableText> clockProvider, Provider<ShortCommandService> encoderProvider) {
    return new GenControlBta333DeviceFactory(contextProvider, repositoryProvider, nameProvider, configProvider, clockProvider, encoderProvider);
  }

  /**
   * The PayloadChecker comes first and the ShortCommandService last, the same order
   * Egi2300DeviceTypeFactory uses.
   */
  public static GenControlBta333Device newInstance(PayloadChecker payloadChecker, DualDeviceSource deviceSource, String name, CharacteristicSubscriber.DataListener dataListener, ObservableText observableText, ShortCommandService commandService) {
    return new GenControlBta333Device(payloadChecker, deviceSource, name, dataListener, observableText, commandService);
  }

  @Override
  public GenControlBta333Device get() {
    // Each call resolves all six providers and builds a new device.
    return newInstance(contextProvider.get(), repositoryProvider.get(), nameProvider.get(), configProvider.get(), clockProvider.get(), encoderProvider.get());
  }
}
