/*
 * Supplies an ObservableBoolean from AppModule.createDfuActive with no other inputs, calling the
 * module on every get.
 */
package app.di;

import androidx.databinding.ObservableBoolean;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ObservableOptionFactory implements Factory<ObservableBoolean> {
   private final AppModule module;

   public ObservableOptionFactory(AppModule module) {
      this.module = module;
   }

   public static ObservableOptionFactory create(AppModule module) {
      return new ObservableOptionFactory(module);
   }

   public static ObservableBoolean proxyProvideObservableOption(AppModule module) {
      // Throws NullPointerException if createDfuActive returns null; the result's type matches
      // ScreenFactory's option input.
      return Preconditions.checkNotNullFromProvides(module.createDfuActive());
   }

   @Override
   public ObservableBoolean get() {
      return proxyProvideObservableOption(this.module);
   }
}
