/*
 * Provides a PayloadChecker from BleModule.provideMatcher, built on the PayloadValidator the
 * injected provider yields, the type ToggleFactory supplies. get fetches the validator, then the
 * static proxy calls the module and null-checks what it returns.
 */
package app.di;

import app.checksum.PayloadChecker;
import app.checksum.PayloadValidator;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ImageLoaderFactory implements Factory<PayloadChecker> {
   private final BleModule module;
   private final Provider<PayloadValidator> payloadValidatorProvider;

   public ImageLoaderFactory(BleModule module, Provider<PayloadValidator> payloadValidatorProvider) {
      this.module = module;
      this.payloadValidatorProvider = payloadValidatorProvider;
   }

   public static ImageLoaderFactory create(BleModule module, Provider<PayloadValidator> payloadValidatorProvider) {
      return new ImageLoaderFactory(module, payloadValidatorProvider);
   }

   public static PayloadChecker proxyProvidePayloadChecker(BleModule module, PayloadValidator payloadValidator) {
      return Preconditions.checkNotNullFromProvides(module.provideMatcher(payloadValidator));
   }

   @Override
   public PayloadChecker get() {
      // The validator is looked up afresh on each get, and this class caches nothing.
      return proxyProvidePayloadChecker(this.module, this.payloadValidatorProvider.get());
   }
}
