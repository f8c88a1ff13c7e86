/*
 * Gives McuHandshake a concrete class for a GeneratorStatusV1 connection and adds no behaviour of
 * its own. Every constructor argument, including the InverterControlService, goes straight to the
 * superclass, and the internal constructor limits creation to this module.
 */
package app.ble.generator

import android.content.SharedPreferences
import app.alerts.DualDeviceSource
import app.ble.model.ObservableText
import app.ble.generator.CharacteristicSubscriber.DataListener
import app.device.DeviceConnection

class DeviceSession internal constructor(
    prefs: SharedPreferences,
    inverters: DualDeviceSource,
    bleCmdSender: InverterControlService,
    devUpdateListener: DataListener,
    device: DeviceConnection<GeneratorStatusV1>,
    logModel: ObservableText
) : McuHandshake(prefs, inverters, bleCmdSender, devUpdateListener, device, logModel)
