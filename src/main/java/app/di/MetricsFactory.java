package app.di;

import app.ble.model.ObservableText;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the ObservableText from BleModule.createLogModel. SyncFactory takes this type as one
 * input.
 */
public final class MetricsFactory implements a_2 {
   private final BleModule module;

   public MetricsFactory(BleModule module) {
      this.module = module;
   }

   public static MetricsFactory create(BleModule module) {
      return new MetricsFactory(module);
   }

   public static ObservableText proxyProvideObservableText(BleModule module) {
      return c_2.c(module.createLogModel());
   }

   @Override
   public ObservableText get() {
      return proxyProvideObservableText(this.module);
   }
}
