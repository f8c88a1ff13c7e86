package app.device

import w5.m0_2

/**
 * Receives a connection once it is established. hasDevice is false when the slot holds NoDevice.
 */
interface ConnectionNotifier {

    fun onConnected(connection: m0_2, connectCall: ConnectionRetry, bleHelper: DeviceConnector, hasDevice: Boolean)
}
