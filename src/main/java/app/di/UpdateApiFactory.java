package app.di;

import com.vallerix.gencontrol.update.UpdateApi;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the UpdateApi from AppModule.createUpdateApi via c_2.c. It has no dependency beyond the
 * module.
 */
public final class UpdateApiFactory implements a_2 {
   private final AppModule module;

   public UpdateApiFactory(AppModule module) {
      this.module = module;
   }

   public static UpdateApiFactory create(AppModule module) {
      return new UpdateApiFactory(module);
   }

   public static UpdateApi proxyProvideUpdateApi(AppModule module) {
      return c_2.c(module.createUpdateApi());
   }

   @Override
   public UpdateApi get() {
      return proxyProvideUpdateApi(this.module);
   }
}
