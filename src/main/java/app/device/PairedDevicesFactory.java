package app.device;

import p8.b_2;

import q9.a_2;

public final class PairedDevicesFactory implements a_2<PairedDevices> {
  /**
   * Despite its name, this provider supplies DeviceTypeFactory.
   */
  private final a_2<DeviceTypeFactory> loggerProvider;

  public PairedDevicesFactory(a_2<DeviceTypeFactory> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static PairedDevicesFactory create(a_2<DeviceTypeFactory> loggerProvider) {
    return new PairedDevicesFactory(loggerProvider);
  }

  public static PairedDevices newInstance(o8.a_2<DeviceTypeFactory> deviceTypeFactory) {
    return new PairedDevices(deviceTypeFactory);
  }

  /**
   * loggerProvider is not resolved here; it is passed to b_2.a, and that result goes to
   * PairedDevices.
   */
  @Override
  public PairedDevices get() {
    return newInstance(b_2.a(loggerProvider));
  }
}
