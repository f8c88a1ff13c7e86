package app.generator.telemetry

import app.alerts.DualSlotManager
import app.ble.generator.ShortCommandService

/**
 * write data to the given characteristic
 */
class CharacteristicWrite(
    inverters: DualSlotManager<*>,
    characteristicToWrite: String
) :
    ShortCommandService(inverters, charUuid = characteristicToWrite)
