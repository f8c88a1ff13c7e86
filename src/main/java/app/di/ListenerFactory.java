/*
 * Holds the module and a Bus provider and defers all work to get. get pulls a Bus and routes it
 * through the static proxy, so direct callers and injected ones share the same module call and
 * null check.
 */
package app.di;

import app.ble.generator.CharacteristicSubscriber;

import com.squareup.otto.Bus;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the CharacteristicSubscriber.DataListener from BleModule.createConnectionCallback,
 * given a Bus instance. Each get() makes a new module call.
 */
public final class ListenerFactory implements Factory<CharacteristicSubscriber.DataListener> {
   private final BleModule module;
   private final Provider<Bus> eventBusProvider;

   public ListenerFactory(BleModule module, Provider<Bus> eventBusProvider) {
      this.module = module;
      this.eventBusProvider = eventBusProvider;
   }

   public static ListenerFactory create(BleModule module, Provider<Bus> eventBusProvider) {
      return new ListenerFactory(module, eventBusProvider);
   }

   public static CharacteristicSubscriber.DataListener proxyProvideListener(BleModule module, Bus eventBus) {
      // If createConnectionCallback returns null, checkNotNullFromProvides throws
      // NullPointerException instead of passing it on.
      return Preconditions.checkNotNullFromProvides(module.createConnectionCallback(eventBus));
   }

   @Override
   public CharacteristicSubscriber.DataListener get() {
      return proxyProvideListener(this.module, this.eventBusProvider.get());
   }
}
