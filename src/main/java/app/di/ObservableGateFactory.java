package app.di;

import androidx.databinding.ObservableBoolean;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the ObservableBoolean from AppModule.createAppInFront, passed through c_2.c. Every
 * get() calls the module again.
 */
public final class ObservableGateFactory implements a_2 {
   private final AppModule module;

   public ObservableGateFactory(AppModule module) {
      this.module = module;
   }

   public static ObservableGateFactory create(AppModule module) {
      return new ObservableGateFactory(module);
   }

   public static ObservableBoolean proxyProvideGate(AppModule module) {
      return c_2.c(module.createAppInFront());
   }

   @Override
   public ObservableBoolean get() {
      return proxyProvideGate(this.module);
   }
}
