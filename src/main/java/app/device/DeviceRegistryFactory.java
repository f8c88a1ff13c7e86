/*
 * Builds DeviceRegistry objects from ten providers that are stored at construction. Each get()
 * call pulls one value from every provider and passes them, in a fixed order, to the
 * DeviceRegistry constructor. The static create() wraps the constructor, and the static
 * newInstance() builds a registry directly from ready values when no providers are at hand.
 */
package app.device;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceRegistryFactory implements Factory<DeviceRegistry> {
  /**
   * Fields are named by position, not by type. firstProvider through tenthProvider line up with
   * the ten DeviceRegistry constructor arguments in the same order, from GenControlDevice2 to
   * GenControlBta352Device.
   */
  private final Provider<GenControlDevice2> firstProvider;
  private final Provider<GenControlBta333Device> secondProvider;
  private final Provider<GenConDevice> thirdProvider;
  private final Provider<GenConDevice2> fourthProvider;
  private final Provider<InverterDeviceSpec> fifthProvider;
  private final Provider<MaxControlProfile> sixthProvider;
  private final Provider<Egi2300DeviceType> seventhProvider;
  private final Provider<Egi4000DeviceType> eighthProvider;
  private final Provider<GenControlDevice> ninthProvider;
  private final Provider<GenControlBta352Device> tenthProvider;

  public DeviceRegistryFactory(Provider<GenControlDevice2> firstProvider, Provider<GenControlBta333Device> secondProvider, Provider<GenConDevice> thirdProvider, Provider<GenConDevice2> fourthProvider, Provider<InverterDeviceSpec> fifthProvider, Provider<MaxControlProfile> sixthProvider, Provider<Egi2300DeviceType> seventhProvider, Provider<Egi4000DeviceType> eighthProvider, Provider<GenControlDevice> ninthProvider, Provider<GenControlBta352Device> tenthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
    this.ninthProvider = ninthProvider;
    this.tenthProvider = tenthProvider;
  }

  public static DeviceRegistryFactory create(Provider<GenControlDevice2> firstProvider, Provider<GenControlBta333Device> secondProvider, Provider<GenConDevice> thirdProvider, Provider<GenConDevice2> fourthProvider, Provider<InverterDeviceSpec> fifthProvider, Provider<MaxControlProfile> sixthProvider, Provider<Egi2300DeviceType> seventhProvider, Provider<Egi4000DeviceType> eighthProvider, Provider<GenControlDevice> ninthProvider, Provider<GenControlBta352Device> tenthProvider) {
    return new DeviceRegistryFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider);
  }

  /**
   * The ten parameters all have different types, so passing them in the wrong order fails to
   * compile instead of silently swapping devices.
   */
  public static DeviceRegistry newInstance(GenControlDevice2 genControlDevice2, GenControlBta333Device genControlBta333Device, GenConDevice genConDevice, GenConDevice2 genConDevice2, InverterDeviceSpec inverterDeviceSpec, MaxControlProfile maxControlProfile, Egi2300DeviceType egi2300DeviceType, Egi4000DeviceType egi4000DeviceType, GenControlDevice genControlDevice, GenControlBta352Device genControlBta352Device) {
    return new DeviceRegistry(genControlDevice2, genControlBta333Device, genConDevice, genConDevice2, inverterDeviceSpec, maxControlProfile, egi2300DeviceType, egi4000DeviceType, genControlDevice, genControlBta352Device);
  }

  @Override
  public DeviceRegistry get() {
    // Providers are resolved first to tenth, left to right, on every call, so each call yields a
    // new DeviceRegistry. If any provider throws, no registry is built.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), tenthProvider.get());
  }
}
