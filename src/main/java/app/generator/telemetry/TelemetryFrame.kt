package app.generator.telemetry

import app.ble.codec.toUnsigned

/**
 * A payload read via ble from the generator, carries its status and telemetry
 */
sealed class TelemetryFrame {
    companion object {
        fun parse(d: ByteArray): TelemetryFrame {
            // A first byte of 0xF1 marks a power frame, and any other first byte means status. An
            // empty array throws.
            return when (d[0].toUnsigned()) {
                0xf1 -> TelemetryPowerFrame(d)
                else -> TelemetryStatusFrame(d)
            }
        }
    }
}
