package app.device

import androidx.databinding.ObservableBoolean
import app.alerts.DeviceSlot
import app.alerts.DualSlotManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base data holder for an inverter-style ViewModel. It owns the dual-slot inverter manager,
 * the BLE connection manager, the shared connectivity state and the inverter/BLE callbacks.
 */
open class InverterViewModel<SLOT : DeviceSlot>(
    val inverters: DualSlotManager<SLOT>,
    val bleManager: BleConnectionManager,
    val bluetoothOn: ObservableBoolean,
    val appInFront: ObservableBoolean,
) {

    val busy = AtomicBoolean(false)

    /**
     * Both callbacks are built during construction, so inverters and bleManager must already be
     * usable when a subclass is created.
     */
    protected val inverterCallback = createInvertersCallback(inverters)

    protected val bleCallback = createBleAdapterCallback(bleManager)
}
