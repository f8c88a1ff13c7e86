/*
 * Supplies PairedDevices with a lazily resolved DeviceTypeFactory instead of a ready instance.
 */
package app.device;

import dagger.internal.DoubleCheck;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PairedDevicesFactory implements Factory<PairedDevices> {
  private final Provider<DeviceTypeFactory> loggerProvider;

  public PairedDevicesFactory(Provider<DeviceTypeFactory> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static PairedDevicesFactory create(Provider<DeviceTypeFactory> loggerProvider) {
    return new PairedDevicesFactory(loggerProvider);
  }

  /**
   * The dagger.Lazy from DoubleCheck.lazy calls the provider at most once, on its first get(), and
   * returns that same DeviceTypeFactory afterwards.
   */
  public static PairedDevices newInstance(dagger.Lazy<DeviceTypeFactory> deviceTypeFactory) {
    return new PairedDevices(deviceTypeFactory);
  }

  /**
   * loggerProvider is not resolved here; it is passed to DoubleCheck.lazy, and that result goes to
   * PairedDevices.
   */
  @Override
  public PairedDevices get() {
    return newInstance(DoubleCheck.lazy(loggerProvider));
  }
}
