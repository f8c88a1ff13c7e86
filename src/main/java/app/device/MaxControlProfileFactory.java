/*
 * Supplies MaxControlProfile instances from four providers. get() resolves each and passes the
 * PayloadValidator, DualDeviceSource, CharacteristicWrite and SharedPreferences to the
 * MaxControlProfile constructor, in that order.
 */
package app.device;

import android.content.SharedPreferences;

import app.alerts.DualDeviceSource;
import app.checksum.PayloadValidator;
import app.generator.telemetry.CharacteristicWrite;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MaxControlProfileFactory implements Factory<MaxControlProfile> {
  /**
   * Fields are declared in a different order from the constructor parameters. get() follows the
   * constructor order, with encoderProvider supplying the CharacteristicWrite and cacheProvider
   * the DualDeviceSource.
   */
  private final Provider<CharacteristicWrite> encoderProvider;
  private final Provider<PayloadValidator> contextProvider;
  private final Provider<DualDeviceSource> cacheProvider;
  private final Provider<SharedPreferences> preferencesProvider;

  public MaxControlProfileFactory(Provider<PayloadValidator> contextProvider, Provider<DualDeviceSource> cacheProvider, Provider<CharacteristicWrite> encoderProvider, Provider<SharedPreferences> preferencesProvider) {
    this.encoderProvider = encoderProvider;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MaxControlProfileFactory create(Provider<PayloadValidator> contextProvider, Provider<DualDeviceSource> cacheProvider, Provider<CharacteristicWrite> encoderProvider, Provider<SharedPreferences> preferencesProvider) {
    return new MaxControlProfileFactory(contextProvider, cacheProvider, encoderProvider, preferencesProvider);
  }

  public static MaxControlProfile newInstance(PayloadValidator payloadValidator, DualDeviceSource deviceSource, CharacteristicWrite characteristicWrite, SharedPreferences preferences) {
    return new MaxControlProfile(payloadValidator, deviceSource, characteristicWrite, preferences);
  }

  @Override
  public MaxControlProfile get() {
    // contextProvider here yields the PayloadValidator, which is the first constructor argument.
    // Each call resolves all four providers and builds a new profile.
    return newInstance(contextProvider.get(), cacheProvider.get(), encoderProvider.get(), preferencesProvider.get());
  }
}
