/*
 * Message holding generator slots; the shutdown dialog posts it with the primary.
 */
package com.vallerix.gencontrol.events

import app.ble.generator.InverterSlot as Generator

class IgnoreDialogsEvent(val generators: List<Generator>)
