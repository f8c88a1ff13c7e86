package com.vallerix.gencontrol.pairing

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.widget.AppCompatTextView
import app.ui.PermissionType
import com.vallerix.gencontrol.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Pairing through the pairing screen with the hardware stand-in as the radio (gencontrol.units). */
@RunWith(RobolectricTestRunner::class)
class PairingScanTest {
    companion object {
        private const val MAC = "C0:FF:EE:00:00:01"

        @JvmStatic @BeforeClass
        fun units() {
            val file = File.createTempFile("units", ".txt").apply { deleteOnExit() }
            file.writeText("# one generator\nGenControl-RY23BT $MAC fuel=75 watts=1200 runTime=90\n")
            System.setProperty("gencontrol.units", file.path)
        }

        @JvmStatic @AfterClass
        fun noUnits() {
            System.clearProperty("gencontrol.units")
        }
    }

    @Test
    fun pairScansFindsTheUnitAndPairsIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PermissionType.BLE.permissions, *PermissionType.LOCATION.permissions,
            *PermissionType.NOTIFICATIONS.permissions)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val pairing = Robolectric.buildActivity(PairingActivity::class.java).setup().get()

        pairing.findViewById<AppCompatTextView>(R.id.pairBtn)!!.performClick()
        assertEquals(PairingActivity.PairingState.SCANNING, pairing.state)
        val deadline = System.currentTimeMillis() + 20_000
        while (pairing.state == PairingActivity.PairingState.SCANNING && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals(PairingActivity.PairingState.SUCCESS, pairing.state)
        assertEquals(MAC, pairing.inverters.primaryTelemetry.connectedDevice?.macAddress)
        assertEquals(MAC, pairing.sharedPrefs.getString("primary_paired_generator_id", null))
    }
}
