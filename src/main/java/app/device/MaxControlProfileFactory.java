package app.device;

import android.content.SharedPreferences;

import app.alerts.DualDeviceSource;
import app.checksum.PayloadValidator;
import app.generator.telemetry.CharacteristicWrite;

import q9.a_2;

public final class MaxControlProfileFactory implements a_2<MaxControlProfile> {
  /**
   * Field order differs from parameter order; only the constructor and newInstance order matters.
   */
  private final a_2<CharacteristicWrite> encoderProvider;
  private final a_2<PayloadValidator> contextProvider;
  private final a_2<DualDeviceSource> cacheProvider;
  private final a_2<SharedPreferences> preferencesProvider;

  /**
   * Parameters are validator, device source, characteristic write and preferences; context is the
   * validator, cache the source, encoder the write.
   */
  public MaxControlProfileFactory(a_2<PayloadValidator> contextProvider, a_2<DualDeviceSource> cacheProvider, a_2<CharacteristicWrite> encoderProvider, a_2<SharedPreferences> preferencesProvider) {
    this.encoderProvider = encoderProvider;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MaxControlProfileFactory create(a_2<PayloadValidator> contextProvider, a_2<DualDeviceSource> cacheProvider, a_2<CharacteristicWrite> encoderProvider, a_2<SharedPreferences> preferencesProvider) {
    return new MaxControlProfileFactory(contextProvider, cacheProvider, encoderProvider, preferencesProvider);
  }

  public static MaxControlProfile newInstance(PayloadValidator payloadValidator, DualDeviceSource deviceSource, CharacteristicWrite characteristicWrite, SharedPreferences preferences) {
    return new MaxControlProfile(payloadValidator, deviceSource, characteristicWrite, preferences);
  }

  /**
   * Every call resolves all four providers and builds a new profile.
   */
  @Override
  public MaxControlProfile get() {
    return newInstance(contextProvider.get(), cacheProvider.get(), encoderProvider.get(), preferencesProvider.get());
  }
}
