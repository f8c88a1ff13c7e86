package app.device;

import app.alerts.DualDeviceSource;
import app.ble.generator.CharacteristicSubscriber;
import app.ble.generator.ShortCommandService;
import app.ble.model.ObservableText;
import app.checksum.PayloadChecker;

import q9.a_2;

public final class GenControlDevice2Factory implements a_2<GenControlDevice2> {
  /**
   * Provider names don't match their types: context is the payload checker, repository the device
   * source, config the data listener, clock the observable text, encoder the command service.
   */
  private final a_2<PayloadChecker> contextProvider;
  private final a_2<DualDeviceSource> repositoryProvider;
  private final a_2<String> nameProvider;
  private final a_2<CharacteristicSubscriber.DataListener> configProvider;
  private final a_2<ObservableText> clockProvider;
  private final a_2<ShortCommandService> encoderProvider;

  public GenControlDevice2Factory(a_2<PayloadChecker> contextProvider, a_2<DualDeviceSource> repositoryProvider, a_2<String> nameProvider, a_2<CharacteristicSubscriber.DataListener> configProvider, a_2<ObservableText> clockProvider, a_2<ShortCommandService> encoderProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.nameProvider = nameProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
    this.encoderProvider = encoderProvider;
  }

  public static GenControlDevice2Factory create(a_2<PayloadChecker> contextProvider, a_2<DualDeviceSource> repositoryProvider, a_2<String> nameProvider, a_2<CharacteristicSubscriber.DataListener> configProvider, a_2<ObservableText> clockProvider, a_2<ShortCommandService> encoderProvider) {
    return new GenControlDevice2Factory(contextProvider, repositoryProvider, nameProvider, configProvider, clockProvider, encoderProvider);
  }

  /**
   * Argument order must match GenControlDevice2's constructor; the name is third.
   */
  public static GenControlDevice2 newInstance(PayloadChecker payloadChecker, DualDeviceSource deviceSource, String name, CharacteristicSubscriber.DataListener dataListener, ObservableText observableText, ShortCommandService commandService) {
    return new GenControlDevice2(payloadChecker, deviceSource, name, dataListener, observableText, commandService);
  }

  /**
   * Every call resolves all six providers and builds a new device.
   */
  @Override
  public GenControlDevice2 get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), nameProvider.get(), configProvider.get(), clockProvider.get(), encoderProvider.get());
  }
}
