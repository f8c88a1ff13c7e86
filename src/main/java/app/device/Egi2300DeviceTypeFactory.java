/*
 * Supplies Egi2300DeviceType instances from six providers captured at construction. Each get()
 * asks every provider for one value and passes the values to the Egi2300DeviceType constructor in
 * the order A to F. create() is a static wrapper for the constructor, and newInstance() builds a
 * device directly from ready values.
 */
package app.device;

import app.alerts.DualDeviceSource;
import app.ble.generator.CharacteristicSubscriber;
import app.ble.generator.ShortCommandService;
import app.ble.model.ObservableText;
import app.checksum.PayloadChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class Egi2300DeviceTypeFactory implements Factory<Egi2300DeviceType> {
  private final Provider<PayloadChecker> dependencyA;
  private final Provider<DualDeviceSource> dependencyB;
  /**
   * dependencyC is a plain String provider whose value becomes the device's name argument. It is
   * the only parameter whose type alone does not show its role.
   */
  private final Provider<String> dependencyC;
  private final Provider<CharacteristicSubscriber.DataListener> dependencyD;
  private final Provider<ObservableText> dependencyE;
  private final Provider<ShortCommandService> dependencyF;

  public Egi2300DeviceTypeFactory(Provider<PayloadChecker> dependencyA, Provider<DualDeviceSource> dependencyB, Provider<String> dependencyC, Provider<CharacteristicSubscriber.DataListener> dependencyD, Provider<ObservableText> dependencyE, Provider<ShortCommandService> dependencyF) {
    this.dependencyA = dependencyA;
    this.dependencyB = dependencyB;
    this.dependencyC = dependencyC;
    this.dependencyD = dependencyD;
    this.dependencyE = dependencyE;
    this.dependencyF = dependencyF;
  }

  public static Egi2300DeviceTypeFactory create(Provider<PayloadChecker> dependencyA, Provider<DualDeviceSource> dependencyB, Provider<String> dependencyC, Provider<CharacteristicSubscriber.DataListener> dependencyD, Provider<ObservableText> dependencyE, Provider<ShortCommandService> dependencyF) {
    return new Egi2300DeviceTypeFactory(dependencyA, dependencyB, dependencyC, dependencyD, dependencyE, dependencyF);
  }

  public static Egi2300DeviceType newInstance(PayloadChecker payloadChecker, DualDeviceSource deviceSource, String name, CharacteristicSubscriber.DataListener dataListener, ObservableText observableText, ShortCommandService commandService) {
    return new Egi2300DeviceType(payloadChecker, deviceSource, name, dataListener, observableText, commandService);
  }

  @Override
  public Egi2300DeviceType get() {
    // Resolves dependencyA through dependencyF in letter order on every call, so each call builds
    // a separate Egi2300DeviceType.
    return newInstance(dependencyA.get(), dependencyB.get(), dependencyC.get(), dependencyD.get(), dependencyE.get(), dependencyF.get());
  }
}
