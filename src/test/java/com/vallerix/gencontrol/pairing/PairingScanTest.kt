package com.vallerix.gencontrol.pairing

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.widget.AppCompatTextView
import app.ui.PermissionType
import app.device.UserDeviceType
import com.vallerix.gencontrol.R
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.UnitsFileRule

/** Pairing through the pairing screen with the hardware stand-in as the radio (gencontrol.units). */
@RunWith(RobolectricTestRunner::class)
class PairingScanTest {
    companion object {
        private const val MAC = "C0:FF:EE:00:00:01"
        private const val MAX_MAC = "C0:FF:EE:00:00:02"

        @JvmField @ClassRule
        val unitsFile = UnitsFileRule("# two generators\nGenControl-RY23BT $MAC fuel=75 watts=1200 runTime=90\n" +
            "MaxControl-BM75KW $MAX_MAC watts=3000\n")
    }

    @get:Rule
    val standIn = unitsFile.eachTest

    @Test
    fun pairScansFindsTheUnitAndPairsIt() = pair(UserDeviceType.GEN_CONTROL, MAC)

    /** The BM75KW's telemetry handler tells the pairing screen that its data arrived, as the other families do. */
    @Test
    fun aMaxControlUnitPairsToo() = pair(UserDeviceType.BLACK_MAX, MAX_MAC)

    private fun pair(mode: UserDeviceType, mac: String) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PermissionType.BLE.permissions, *PermissionType.LOCATION.permissions,
            *PermissionType.NOTIFICATIONS.permissions)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val pairing = Robolectric.buildActivity(PairingActivity::class.java).setup().get()
        pairing.welcomeActivityVM.userDeviceType = mode

        pairing.findViewById<AppCompatTextView>(R.id.pairBtn)!!.performClick()
        assertEquals(PairingActivity.PairingState.SCANNING, pairing.state)
        val deadline = System.currentTimeMillis() + 20_000
        while (pairing.state == PairingActivity.PairingState.SCANNING && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals(PairingActivity.PairingState.SUCCESS, pairing.state)
        assertEquals(mac, pairing.inverters.primaryTelemetry.connectedDevice?.macAddress)
        assertEquals(mac, pairing.sharedPrefs.getString("primary_paired_generator_id", null))
    }
}
