/*
 * Turns BleModule.createFirmwareClient into a Factory for CommandSender. get asks the
 * PairedDevices provider for a value and hands it, with the module, to the static proxy, which
 * calls the module and rejects a null client.
 */
package app.di;

import app.device.PairedDevices;
import app.ble.protocol.CommandSender;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoggerFactory implements Factory<CommandSender> {
   private final BleModule module;
   private final Provider<PairedDevices> pairedDevicesProvider;

   public LoggerFactory(BleModule module, Provider<PairedDevices> pairedDevicesProvider) {
      this.module = module;
      this.pairedDevicesProvider = pairedDevicesProvider;
   }

   public static LoggerFactory create(BleModule module, Provider<PairedDevices> pairedDevicesProvider) {
      return new LoggerFactory(module, pairedDevicesProvider);
   }

   public static CommandSender proxyProvideCommandSender(BleModule module, PairedDevices pairedDevices) {
      return Preconditions.checkNotNullFromProvides(module.createFirmwareClient(pairedDevices));
   }

   @Override
   public CommandSender get() {
      // No instance is kept, so each get yields whatever createFirmwareClient returns for that
      // call.
      return proxyProvideCommandSender(this.module, this.pairedDevicesProvider.get());
   }
}
