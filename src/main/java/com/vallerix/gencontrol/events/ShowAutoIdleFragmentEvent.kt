/*
 * Message carrying one generator slot chosen by whoever posts it.
 */
package com.vallerix.gencontrol.events

import app.ble.generator.InverterSlot as Generator

class ShowAutoIdleFragmentEvent(val generator: Generator)
