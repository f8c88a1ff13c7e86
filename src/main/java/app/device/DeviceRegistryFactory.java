package app.device;

import q9.a_2;

public final class DeviceRegistryFactory implements a_2<DeviceRegistry> {
  private final a_2<GenControlDevice2> firstProvider;
  private final a_2<GenControlBta333Device> secondProvider;
  private final a_2<GenConDevice> thirdProvider;
  private final a_2<GenConDevice2> fourthProvider;
  private final a_2<InverterDeviceSpec> fifthProvider;
  private final a_2<MaxControlProfile> sixthProvider;
  private final a_2<Egi2300DeviceType> seventhProvider;
  private final a_2<Egi4000DeviceType> eighthProvider;
  private final a_2<GenControlDevice> ninthProvider;
  private final a_2<GenControlBta352Device> tenthProvider;

  /**
   * Providers one to ten map, in order, to GenControlDevice2, GenControlBta333Device,
   * GenConDevice, GenConDevice2, InverterDeviceSpec, MaxControlProfile, Egi2300DeviceType,
   * Egi4000DeviceType, GenControlDevice and GenControlBta352Device.
   */
  public DeviceRegistryFactory(a_2<GenControlDevice2> firstProvider, a_2<GenControlBta333Device> secondProvider, a_2<GenConDevice> thirdProvider, a_2<GenConDevice2> fourthProvider, a_2<InverterDeviceSpec> fifthProvider, a_2<MaxControlProfile> sixthProvider, a_2<Egi2300DeviceType> seventhProvider, a_2<Egi4000DeviceType> eighthProvider, a_2<GenControlDevice> ninthProvider, a_2<GenControlBta352Device> tenthProvider) {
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

  public static DeviceRegistryFactory create(a_2<GenControlDevice2> firstProvider, a_2<GenControlBta333Device> secondProvider, a_2<GenConDevice> thirdProvider, a_2<GenConDevice2> fourthProvider, a_2<InverterDeviceSpec> fifthProvider, a_2<MaxControlProfile> sixthProvider, a_2<Egi2300DeviceType> seventhProvider, a_2<Egi4000DeviceType> eighthProvider, a_2<GenControlDevice> ninthProvider, a_2<GenControlBta352Device> tenthProvider) {
    return new DeviceRegistryFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider);
  }

  /**
   * Arguments are positional and must stay in DeviceRegistry's constructor order.
   */
  public static DeviceRegistry newInstance(GenControlDevice2 genControlDevice2, GenControlBta333Device genControlBta333Device, GenConDevice genConDevice, GenConDevice2 genConDevice2, InverterDeviceSpec inverterDeviceSpec, MaxControlProfile maxControlProfile, Egi2300DeviceType egi2300DeviceType, Egi4000DeviceType egi4000DeviceType, GenControlDevice genControlDevice, GenControlBta352Device genControlBta352Device) {
    return new DeviceRegistry(genControlDevice2, genControlBta333Device, genConDevice, genConDevice2, inverterDeviceSpec, maxControlProfile, egi2300DeviceType, egi4000DeviceType, genControlDevice, genControlBta352Device);
  }

  /**
   * Calls get() on all ten providers each time and builds a new registry from the results.
   */
  @Override
  public DeviceRegistry get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), tenthProvider.get());
  }
}
