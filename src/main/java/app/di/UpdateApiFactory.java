/*
 * Calls createUpdateApi on every get and keeps no instance between calls.
 */
package app.di;

import com.vallerix.gencontrol.update.UpdateApi;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the UpdateApi from AppModule.createUpdateApi via Preconditions.checkNotNullFromProvides. It has no dependency beyond the
 * module.
 */
public final class UpdateApiFactory implements Factory<UpdateApi> {
   private final AppModule module;

   public UpdateApiFactory(AppModule module) {
      this.module = module;
   }

   public static UpdateApiFactory create(AppModule module) {
      return new UpdateApiFactory(module);
   }

   public static UpdateApi proxyProvideUpdateApi(AppModule module) {
      // checkNotNullFromProvides throws NullPointerException rather than return a null UpdateApi
      // to the injection site.
      return Preconditions.checkNotNullFromProvides(module.createUpdateApi());
   }

   @Override
   public UpdateApi get() {
      // Delegates to the static proxy, so direct and injected calls share one null check.
      return proxyProvideUpdateApi(this.module);
   }
}
