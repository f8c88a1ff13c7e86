package app.ble

import android.content.Context
import app.device.BleClientGateway
import app.device.DeviceConnector
import w5.f0_2

object BleHelperProvider {

    private fun createRxBleClient(context: Context): f0_2 {
        return f0_2.a(context).apply { f0_2.d(Int.MAX_VALUE) }
    }

    /**
     * Each call wraps the client from createRxBleClient in a new BleClientGateway.
     */
    fun createBleHelper(context: Context): DeviceConnector {
        return BleClientGateway(createRxBleClient(context))
    }
}
