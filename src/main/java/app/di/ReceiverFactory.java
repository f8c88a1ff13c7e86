/*
 * Wraps BleModule.createBluetoothStateReceiver as a Factory for BroadcastReceiver, built on an
 * ObservableBoolean from the injected provider. get fetches that value and runs it through the
 * static proxy, which calls the module and null-checks the receiver.
 */
package app.di;

import android.content.BroadcastReceiver;

import androidx.databinding.ObservableBoolean;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReceiverFactory implements Factory<BroadcastReceiver> {
   private final BleModule module;
   /**
    * Five factories in this package yield ObservableBoolean, so this provider's type does not show
    * which of them it draws on.
    */
   private final Provider<ObservableBoolean> bluetoothOnProvider;

   public ReceiverFactory(BleModule module, Provider<ObservableBoolean> bluetoothOnProvider) {
      this.module = module;
      this.bluetoothOnProvider = bluetoothOnProvider;
   }

   public static ReceiverFactory create(BleModule module, Provider<ObservableBoolean> bluetoothOnProvider) {
      return new ReceiverFactory(module, bluetoothOnProvider);
   }

   public static BroadcastReceiver proxyProvideReceiver(BleModule module, ObservableBoolean bluetoothOn) {
      return Preconditions.checkNotNullFromProvides(module.createBluetoothStateReceiver(bluetoothOn));
   }

   @Override
   public BroadcastReceiver get() {
      return proxyProvideReceiver(this.module, this.bluetoothOnProvider.get());
   }
}
