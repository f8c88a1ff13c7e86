package app.ble

import android.content.Context
import app.device.BleClientGateway
import app.device.DeviceConnector
import com.polidea.rxandroidble2.RxBleClient
import standin.StandInBleClient
import java.io.File

object BleHelperProvider {

    private fun createRxBleClient(context: Context): RxBleClient {
        // A units file named by gencontrol.units puts the hardware stand-in in the radio's place.
        System.getProperty("gencontrol.units")?.let { return StandInBleClient.forUnits(File(it)) }
        return RxBleClient.create(context).apply { RxBleClient.setLogLevel(Int.MAX_VALUE) }
    }

    /**
     * Each call wraps the client from createRxBleClient in a new BleClientGateway.
     */
    fun createBleHelper(context: Context): DeviceConnector {
        return BleClientGateway(createRxBleClient(context))
    }
}
