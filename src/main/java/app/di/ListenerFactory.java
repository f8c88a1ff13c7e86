package app.di;

import app.ble.generator.CharacteristicSubscriber;

import v6.b_2;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the CharacteristicSubscriber.DataListener from BleModule.createConnectionCallback,
 * given a b_2 instance. Each get() makes a new module call.
 */
public final class ListenerFactory implements a_2 {
   private final BleModule module;
   private final a_2<b_2> eventBusProvider;

   public ListenerFactory(BleModule module, a_2<b_2> eventBusProvider) {
      this.module = module;
      this.eventBusProvider = eventBusProvider;
   }

   public static ListenerFactory create(BleModule module, a_2<b_2> eventBusProvider) {
      return new ListenerFactory(module, eventBusProvider);
   }

   public static CharacteristicSubscriber.DataListener proxyProvideListener(BleModule module, b_2 eventBus) {
      return c_2.c(module.createConnectionCallback(eventBus));
   }

   @Override
   public CharacteristicSubscriber.DataListener get() {
      return proxyProvideListener(this.module, this.eventBusProvider.get());
   }
}
