package app.di;

import androidx.databinding.ObservableBoolean;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the ObservableBoolean from AppModule.createBluetoothOn via c_2.c. Nothing is kept here,
 * so each get() calls the module anew.
 */
public final class ObservableFlagFactory implements a_2 {
   private final AppModule module;

   public ObservableFlagFactory(AppModule module) {
      this.module = module;
   }

   public static ObservableFlagFactory create(AppModule module) {
      return new ObservableFlagFactory(module);
   }

   public static ObservableBoolean proxyProvideObservableFlag(AppModule module) {
      return c_2.c(module.createBluetoothOn());
   }

   @Override
   public ObservableBoolean get() {
      return proxyProvideObservableFlag(this.module);
   }
}
