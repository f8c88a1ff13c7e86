package app.ble.protocol

import app.ble.generator.StatusFlagsByte

// One byte of bit flags, read as bit0 to bit7, under the names the packet classes give it.
typealias BitFlags1 = StatusFlagsByte
typealias BitFlags2 = StatusFlagsByte
typealias BitFlags3A = StatusFlagsByte
typealias BitFlags3B = StatusFlagsByte
typealias BitFlags6 = StatusFlagsByte
typealias BitFlags8 = StatusFlagsByte
