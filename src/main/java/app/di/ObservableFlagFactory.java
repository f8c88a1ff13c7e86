package app.di;

import androidx.databinding.ObservableBoolean;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the ObservableBoolean from AppModule.createBluetoothOn via Preconditions.checkNotNullFromProvides. Nothing is kept here,
 * so each get() calls the module anew.
 */
public final class ObservableFlagFactory implements Factory<ObservableBoolean> {
   private final AppModule module;

   public ObservableFlagFactory(AppModule module) {
      this.module = module;
   }

   public static ObservableFlagFactory create(AppModule module) {
      return new ObservableFlagFactory(module);
   }

   public static ObservableBoolean proxyProvideObservableFlag(AppModule module) {
      return Preconditions.checkNotNullFromProvides(module.createBluetoothOn());
   }

   @Override
   public ObservableBoolean get() {
      return proxyProvideObservableFlag(this.module);
   }
}
