package app.ble

import android.content.Context
import app.device.BleClientGateway
import app.device.DeviceConnector
import com.polidea.rxandroidble2.RxBleClient

object BleHelperProvider {

    private fun createRxBleClient(context: Context): RxBleClient {
        return RxBleClient.create(context).apply { RxBleClient.setLogLevel(Int.MAX_VALUE) }
    }

    /**
     * Each call wraps the client from createRxBleClient in a new BleClientGateway.
     */
    fun createBleHelper(context: Context): DeviceConnector {
        return BleClientGateway(createRxBleClient(context))
    }
}
