package app.di;

import app.device.PairedDevices;
import app.ble.protocol.CommandSender;

import p8.c_2;
import q9.a_2;

/**
 * Supplies the CommandSender from BleModule.createFirmwareClient. PairedDevices comes from its
 * provider at each get(), not when the factory is constructed.
 */
public final class LoggerFactory implements a_2 {
   private final BleModule module;
   private final a_2<PairedDevices> pairedDevicesProvider;

   public LoggerFactory(BleModule module, a_2<PairedDevices> pairedDevicesProvider) {
      this.module = module;
      this.pairedDevicesProvider = pairedDevicesProvider;
   }

   public static LoggerFactory create(BleModule module, a_2<PairedDevices> pairedDevicesProvider) {
      return new LoggerFactory(module, pairedDevicesProvider);
   }

   public static CommandSender proxyProvideCommandSender(BleModule module, PairedDevices pairedDevices) {
      return c_2.c(module.createFirmwareClient(pairedDevices));
   }

   @Override
   public CommandSender get() {
      return proxyProvideCommandSender(this.module, this.pairedDevicesProvider.get());
   }
}
