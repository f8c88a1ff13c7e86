/*
 * Supplies an ObservableText from BleModule.createLogModel, with no inputs beyond the module;
 * SyncFactory takes this type.
 */
package app.di;

import app.ble.model.ObservableText;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MetricsFactory implements Factory<ObservableText> {
   private final BleModule module;

   public MetricsFactory(BleModule module) {
      this.module = module;
   }

   public static MetricsFactory create(BleModule module) {
      return new MetricsFactory(module);
   }

   public static ObservableText proxyProvideObservableText(BleModule module) {
      // A null model from createLogModel is turned into a NullPointerException here.
      return Preconditions.checkNotNullFromProvides(module.createLogModel());
   }

   @Override
   public ObservableText get() {
      return proxyProvideObservableText(this.module);
   }
}
