package app.update

import android.preference.PreferenceManager
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.update.UpdateSoftwareActivity
import firmware.FirmwareServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The update check (UpdateChecker on the component's UpdateApi) against the firmware server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FirmwareCheckTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun file(key: String) = File(folder.root, key).apply { parentFile!!.mkdirs(); writeText(":00000001FF\n") }

    @Test
    fun theCheckOffersAUnitANewerFileOnTheServerAndNotAnOlderOne() {
        file("RYi2322E/mcu_RYi2322E_V01.02.04.hex")
        file("RYi1000BG/bt_RYi1000BG_V02.00.00.zip")
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("primary_paired_mcu_generator_version_id", "01.02.03")
            .putString("secondary_paired_generator_version_id", "02.00.01").commit()
        FirmwareServer(folder.root).useForUpdates().use { server ->
            val presenter = UpdateSoftwareActivity().also { GenControlApp.component.inject(it) }.viewModel
            presenter.inverters.connectPrimary("AA:00:00:00:00:01", "GenControl-E340")
            presenter.inverters.connectSecondary("AA:00:00:00:00:02", "GenCon-RYI1000BG")
            val checker = presenter.updateModel

            checker.processResponse(checker.fetchUpdateData().blockingGet())

            val offered = checker.pendingUpdates.single()
            assertEquals("AA:00:00:00:00:01" to "01.02.04", offered.mac to offered.newVersionStr)
            assertEquals("${server.url}/firmware/RYi2322E/mcu_RYi2322E_V01.02.04.hex", offered.url)
        }
    }
}
