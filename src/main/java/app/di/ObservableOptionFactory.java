package app.di;

import androidx.databinding.ObservableBoolean;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the ObservableBoolean from AppModule.createDfuActive. It has the same type as
 * ScreenFactory's option argument.
 */
public final class ObservableOptionFactory implements a_2 {
   private final AppModule module;

   public ObservableOptionFactory(AppModule module) {
      this.module = module;
   }

   public static ObservableOptionFactory create(AppModule module) {
      return new ObservableOptionFactory(module);
   }

   public static ObservableBoolean proxyProvideObservableOption(AppModule module) {
      return c_2.c(module.createDfuActive());
   }

   @Override
   public ObservableBoolean get() {
      return proxyProvideObservableOption(this.module);
   }
}
