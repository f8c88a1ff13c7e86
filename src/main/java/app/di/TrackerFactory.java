/*
 * Needs only AppModule and keeps no instance, so every get makes a new createEventBus call.
 */
package app.di;

import com.squareup.otto.Bus;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the Bus instance from AppModule.createEventBus. SyncFactory and ListenerFactory both
 * take Bus.
 */
public final class TrackerFactory implements Factory<Bus> {
   private final AppModule module;

   public TrackerFactory(AppModule module) {
      this.module = module;
   }

   public static TrackerFactory create(AppModule module) {
      return new TrackerFactory(module);
   }

   public static Bus proxyProvideTracker(AppModule module) {
      // A null Bus raises NullPointerException here instead of reaching any consumer.
      return Preconditions.checkNotNullFromProvides(module.createEventBus());
   }

   @Override
   public Bus get() {
      return proxyProvideTracker(this.module);
   }
}
