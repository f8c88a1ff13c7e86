/*
 * Depends on nothing but AppModule. Its product has the same ObservableBoolean type as four other
 * factories in this package, so the compiler cannot tell whether RouterFactory or ScreenFactory is
 * handed this value or another one.
 */
package app.di;

import androidx.databinding.ObservableBoolean;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the ObservableBoolean from AppModule.createAppInFront, passed through Preconditions.checkNotNullFromProvides. Every
 * get() calls the module again.
 */
public final class ObservableGateFactory implements Factory<ObservableBoolean> {
   private final AppModule module;

   public ObservableGateFactory(AppModule module) {
      this.module = module;
   }

   public static ObservableGateFactory create(AppModule module) {
      return new ObservableGateFactory(module);
   }

   public static ObservableBoolean proxyProvideGate(AppModule module) {
      return Preconditions.checkNotNullFromProvides(module.createAppInFront());
   }

   @Override
   public ObservableBoolean get() {
      return proxyProvideGate(this.module);
   }
}
