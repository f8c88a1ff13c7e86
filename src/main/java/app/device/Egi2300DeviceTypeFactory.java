package app.device;

import app.alerts.DualDeviceSource;
import app.ble.generator.CharacteristicSubscriber;
import app.ble.generator.ShortCommandService;
import app.ble.model.ObservableText;
import app.checksum.PayloadChecker;

import q9.a_2;

public final class Egi2300DeviceTypeFactory implements a_2<Egi2300DeviceType> {
  private final a_2<PayloadChecker> dependencyA;
  private final a_2<DualDeviceSource> dependencyB;
  private final a_2<String> dependencyC;
  private final a_2<CharacteristicSubscriber.DataListener> dependencyD;
  private final a_2<ObservableText> dependencyE;
  private final a_2<ShortCommandService> dependencyF;

  /**
   * Providers A to F map to payload checker, device source, name, data listener, observable text
   * and command service, in that order.
   */
  public Egi2300DeviceTypeFactory(a_2<PayloadChecker> dependencyA, a_2<DualDeviceSource> dependencyB, a_2<String> dependencyC, a_2<CharacteristicSubscriber.DataListener> dependencyD, a_2<ObservableText> dependencyE, a_2<ShortCommandService> dependencyF) {
    this.dependencyA = dependencyA;
    this.dependencyB = dependencyB;
    this.dependencyC = dependencyC;
    this.dependencyD = dependencyD;
    this.dependencyE = dependencyE;
    this.dependencyF = dependencyF;
  }

  public static Egi2300DeviceTypeFactory create(a_2<PayloadChecker> dependencyA, a_2<DualDeviceSource> dependencyB, a_2<String> dependencyC, a_2<CharacteristicSubscriber.DataListener> dependencyD, a_2<ObservableText> dependencyE, a_2<ShortCommandService> dependencyF) {
    return new Egi2300DeviceTypeFactory(dependencyA, dependencyB, dependencyC, dependencyD, dependencyE, dependencyF);
  }

  /**
   * Argument order must match Egi2300DeviceType's constructor exactly.
   */
  public static Egi2300DeviceType newInstance(PayloadChecker payloadChecker, DualDeviceSource deviceSource, String name, CharacteristicSubscriber.DataListener dataListener, ObservableText observableText, ShortCommandService commandService) {
    return new Egi2300DeviceType(payloadChecker, deviceSource, name, dataListener, observableText, commandService);
  }

  /**
   * Every call resolves all six providers and builds a new device type.
   */
  @Override
  public Egi2300DeviceType get() {
    return newInstance(dependencyA.get(), dependencyB.get(), dependencyC.get(), dependencyD.get(), dependencyE.get(), dependencyF.get());
  }
}
