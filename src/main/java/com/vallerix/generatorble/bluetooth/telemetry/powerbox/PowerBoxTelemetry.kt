package com.vallerix.generatorble.bluetooth.telemetry.powerbox

import app.ble.protocol.FaultCode
import app.ble.protocol.GeneratorState
import app.ble.protocol.InverterState
import app.ble.protocol.PowerBoxDevice

/** Telemetry common to the power boxes: GeneratorState. */
typealias BasePbTelemetryObs = GeneratorState

/** The 40 V power box (four battery banks), parsed by PowerBoxDevice. */
typealias TelemetryDataPowerBox40VObs = PowerBoxDevice

/** The 48 V power box (inverter with one battery), parsed by InverterState. */
typealias TelemetryDataPowerBox48VObs = InverterState

/** The 40 V power box's inverter error codes: FaultCode. */
typealias PB40VError = FaultCode
