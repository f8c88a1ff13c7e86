package com.vallerix.gencontrol

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun theStartedAppFollowsTheBluetoothAdapterState() {
        val app = RuntimeEnvironment.getApplication() as GenControlApp
        val bluetoothOn = GenControlApp.component.getBluetoothOn()
        val stateChanged = Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
        app.sendBroadcast(stateChanged.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(bluetoothOn.get())
        app.sendBroadcast(stateChanged.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(bluetoothOn.get())
    }
}
