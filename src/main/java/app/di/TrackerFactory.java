package app.di;

import v6.b_2;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the b_2 instance from AppModule.createEventBus. SyncFactory and ListenerFactory both
 * take b_2.
 */
public final class TrackerFactory implements a_2 {
   private final AppModule module;

   public TrackerFactory(AppModule module) {
      this.module = module;
   }

   public static TrackerFactory create(AppModule module) {
      return new TrackerFactory(module);
   }

   public static b_2 proxyProvideTracker(AppModule module) {
      return c_2.c(module.createEventBus());
   }

   @Override
   public b_2 get() {
      return proxyProvideTracker(this.module);
   }
}
