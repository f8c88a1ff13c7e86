/*
 * Supplies an ObservableBoolean from AppModule.createSelectedState with no other inputs, calling
 * the module on every get.
 */
package app.di;

import androidx.databinding.ObservableBoolean;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ObservableLinkFactory implements Factory<ObservableBoolean> {
   private final AppModule module;

   public ObservableLinkFactory(AppModule module) {
      this.module = module;
   }

   public static ObservableLinkFactory create(AppModule module) {
      return new ObservableLinkFactory(module);
   }

   public static ObservableBoolean proxyProvideObservableLink(AppModule module) {
      // A null from createSelectedState raises NullPointerException instead of being returned to
      // the injection site.
      return Preconditions.checkNotNullFromProvides(module.createSelectedState());
   }

   @Override
   public ObservableBoolean get() {
      return proxyProvideObservableLink(this.module);
   }
}
