package app.di;

import android.content.BroadcastReceiver;

import androidx.databinding.ObservableBoolean;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the BroadcastReceiver from BleModule.createBluetoothStateReceiver. It receives a
 * bluetoothOn ObservableBoolean taken fresh from its provider on every get().
 */
public final class ReceiverFactory implements a_2 {
   private final BleModule module;
   private final a_2<ObservableBoolean> bluetoothOnProvider;

   public ReceiverFactory(BleModule module, a_2<ObservableBoolean> bluetoothOnProvider) {
      this.module = module;
      this.bluetoothOnProvider = bluetoothOnProvider;
   }

   public static ReceiverFactory create(BleModule module, a_2<ObservableBoolean> bluetoothOnProvider) {
      return new ReceiverFactory(module, bluetoothOnProvider);
   }

   public static BroadcastReceiver proxyProvideReceiver(BleModule module, ObservableBoolean bluetoothOn) {
      return c_2.c(module.createBluetoothStateReceiver(bluetoothOn));
   }

   @Override
   public BroadcastReceiver get() {
      return proxyProvideReceiver(this.module, this.bluetoothOnProvider.get());
   }
}
