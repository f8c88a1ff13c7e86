package com.vallerix.gencontrol.events

import app.ble.generator.InverterSlot as Generator

/**
 * Message carrying a list of generator slots, possibly more than one.
 */
class ShowShutDownEngineDialogEvent(val generators: List<Generator>)
