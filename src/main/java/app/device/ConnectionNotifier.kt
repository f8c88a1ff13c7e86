/*
 * Receives each new connection together with its retry call and connector, right after pairing
 * data is saved.
 */
package app.device

import com.polidea.rxandroidble2.RxBleConnection

interface ConnectionNotifier {

    fun onConnected(connection: RxBleConnection, connectCall: ConnectionRetry, bleHelper: DeviceConnector, hasDevice: Boolean)
}
