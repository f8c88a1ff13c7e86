package app.update

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.widget.AppCompatTextView
import app.ui.PermissionType
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import com.vallerix.gencontrol.pairing.PairingActivity
import com.vallerix.gencontrol.update.UpdateSoftwareActivity
import firmware.FirmwareServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.UnitsFileRule
import java.io.File

/** The MCU update through the update screen's presenter, the hardware stand-in as the radio, the firmware server. */
@RunWith(RobolectricTestRunner::class)
class McuUpdateTest {
    @get:Rule
    val folder = TemporaryFolder()

    @get:Rule
    val standIn = unitsFile.eachTest

    private val app = RuntimeEnvironment.getApplication()

    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun aNewerMcuFirmwareStreamsToTheUnitWhichChecksItAndTheScreenEndsInSuccess() {
        File(folder.newFolder("firmware", "RYi2322E"), "mcu_RYi2322E_V01.02.04.hex").writeText(HEX)
        shadowOf(app).grantPermissions(*PermissionType.BLE.permissions, *PermissionType.LOCATION.permissions,
            *PermissionType.NOTIFICATIONS.permissions)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        FirmwareServer(File(folder.root, "firmware")).useForUpdates().use {
            val pairing = Robolectric.buildActivity(PairingActivity::class.java).setup().get()
            pairing.findViewById<AppCompatTextView>(R.id.pairBtn)!!.performClick()
            val slot = pairing.inverters.primaryTelemetry
            val version = { pairing.sharedPrefs.getString("primary_paired_mcu_generator_version_id", null) }
            waitFor { slot.isOtaInProgress && version() != null }

            val checker = UpdateSoftwareActivity().also { GenControlApp.component.inject(it) }.viewModel.updateModel
            checker.processResponse(checker.fetchUpdateData().blockingGet())
            assertTrue(checker.prepareUpdate())
            val presenter = UpdateSoftwareActivity().also { GenControlApp.component.inject(it) }.viewModel
            presenter.onAttach(object : ContextProvider { override fun getContext(): Context = app })
            waitFor { presenter.state.get() != UpdateState.UPDATING }

            assertEquals(UpdateState.SUCCESS, presenter.state.get())
            assertEquals("01.02.04", version())
        }
    }

    companion object {
        @JvmField @ClassRule
        val unitsFile = UnitsFileRule("GenControl-E340 C0:FF:EE:00:00:02 mcu=1.2.3 mcuUpdate=1\n")

        private const val HEX = ":10200000000102030405060708090A0B0C0D0E0F58\n" +
            ":10201000101112131415161718191A1B1C1D1E1F48\n:10202000202122232425262728292A2B2C2D2E2F38\n" +
            ":10203000303132333435363738393A3B3C3D3E3F28\n:00000001FF\n"
    }
}
