package app.di;

import app.checksum.PayloadChecker;
import app.checksum.PayloadValidator;

import p8.c_2;
import q9.a_2;

/**
 * Supplies a PayloadChecker from BleModule.provideMatcher, built on the PayloadValidator type that
 * ToggleFactory supplies. The validator is fetched on each get().
 */
public final class ImageLoaderFactory implements a_2 {
   private final BleModule module;
   private final a_2<PayloadValidator> payloadValidatorProvider;

   public ImageLoaderFactory(BleModule module, a_2<PayloadValidator> payloadValidatorProvider) {
      this.module = module;
      this.payloadValidatorProvider = payloadValidatorProvider;
   }

   public static ImageLoaderFactory create(BleModule module, a_2<PayloadValidator> payloadValidatorProvider) {
      return new ImageLoaderFactory(module, payloadValidatorProvider);
   }

   public static PayloadChecker proxyProvidePayloadChecker(BleModule module, PayloadValidator payloadValidator) {
      return c_2.c(module.provideMatcher(payloadValidator));
   }

   @Override
   public PayloadChecker get() {
      return proxyProvidePayloadChecker(this.module, this.payloadValidatorProvider.get());
   }
}
