package com.vallerix.generatorble.bluetooth.telemetry.powerbox

import app.ble.protocol.FaultCode
import app.ble.protocol.GeneratorState
import app.ble.protocol.InverterState

/** Telemetry common to the power boxes: GeneratorState. */
typealias BasePbTelemetryObs = GeneratorState

/**
 * What the 40 V dashboard (GeneratorControlFragment) reads: the power devices' shared telemetry, since the routes
 * open it for a GenConDevice (InverterState) single and a GenConDevice2 (PowerBoxDevice) tab. Only PowerBoxDevice
 * has the four battery banks.
 */
typealias TelemetryDataPowerBox40VObs = GeneratorState

/** The 48 V power box (inverter with one battery), parsed by InverterState. */
typealias TelemetryDataPowerBox48VObs = InverterState

/** The 40 V power box's inverter error codes: FaultCode. */
typealias PB40VError = FaultCode
