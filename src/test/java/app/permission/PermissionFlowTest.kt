package app.permission

import android.Manifest
import app.ui.PermissionType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionFlowTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun scanningGoesOnOnceBluetoothAndLocationAreGranted() {
        shadowOf(app).grantPermissions(*PermissionType.BLE.permissions, *PermissionType.LOCATION.permissions)
        var ready = 0
        app.requestBleAndLocation { ready++ }
        assertEquals(1, ready)
    }

    @Test
    fun aMissingLocationPermissionStopsTheFlowAfterBluetooth() {
        shadowOf(app).grantPermissions(*PermissionType.BLE.permissions)
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        var ready = 0
        var denied = 0
        app.requestPermission(PermissionType.LOCATION, onDenied = { denied++ }) { ready++ }
        app.requestBleAndLocation { ready++ }
        assertEquals(0, ready)
        assertEquals(1, denied)
    }
}
