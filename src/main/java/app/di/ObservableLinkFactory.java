package app.di;

import androidx.databinding.ObservableBoolean;

import p8.c_2;
import q9.a_2;

public final class ObservableLinkFactory implements a_2 {
   private final AppModule module;

   public ObservableLinkFactory(AppModule module) {
      this.module = module;
   }

   public static ObservableLinkFactory create(AppModule module) {
      return new ObservableLinkFactory(module);
   }

   public static ObservableBoolean proxyProvideObservableLink(AppModule module) {
      return c_2.c(module.createSelectedState());
   }

   @Override
   public ObservableBoolean get() {
      return proxyProvideObservableLink(this.module);
   }
}
