package app.update

import android.content.Context
import android.preference.PreferenceManager
import app.ble.generator.InverterSlot
import app.device.FirmwareFormat
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.update.DfuService
import com.vallerix.gencontrol.update.UpdateSoftwareActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

/** The update screen's presenter, as the app's component builds it for UpdateSoftwareActivity. */
@RunWith(RobolectricTestRunner::class)
class DfuUpdatePresenterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val view = object : ContextProvider { override fun getContext(): Context = app }

    /** The presenter of an update screen opened once [update] was picked in the update dialog. */
    private fun presenterFor(update: DevUpdateData): DfuUpdatePresenter {
        val first = UpdateSoftwareActivity().also { GenControlApp.component.inject(it) }.viewModel
        first.updateModel.selectedUpdate = update
        first.inverters.connectPrimary("AA:00:00:00:00:01", "GenCon-RYi818BG")
        return UpdateSoftwareActivity().also { GenControlApp.component.inject(it) }.viewModel
    }

    private fun update(fileName: String, mac: String = "AA:00:00:00:00:01") =
        DevUpdateData(mac, "GenCon", "RYi818BG", "https://updates.invalid/$fileName", fileName, "2.0", FirmwareFormat.BLE, InverterSlot.PRIMARY)

    @Test
    fun aDownloadedBleFirmwareStartsTheNordicDfuServiceForTheConnectedDevice() {
        File(app.filesDir, "OtaUpdateFiles").mkdirs()
        File(app.filesDir, "OtaUpdateFiles/fw.zip").writeBytes(ByteArray(4))
        val presenter = presenterFor(update("fw.zip"))
        presenter.onAttach(view)

        val started = shadowOf(app).nextStartedService
        assertEquals(DfuService::class.java.name, started.component!!.className)
        assertEquals("AA:00:00:00:00:01", started.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        assertEquals(UpdateState.UPDATING, presenter.state.get())
    }

    @Test
    fun aCompletedDfuStoresTheNewVersionAndSucceedsThreeSecondsLater() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            File(app.filesDir, "OtaUpdateFiles").mkdirs()
            File(app.filesDir, "OtaUpdateFiles/fw.zip").writeBytes(ByteArray(4))
            val presenter = presenterFor(update("fw.zip"))
            presenter.onAttach(view)
            presenter.progressListener.onDfuCompleted("AA:00:00:00:00:01")

            val prefs = PreferenceManager.getDefaultSharedPreferences(app)
            assertEquals("2.0", prefs.getString("primary_paired_generator_version_id", null))
            assertEquals(UpdateState.UPDATING, presenter.state.get())
            clock.advanceTimeBy(3, TimeUnit.SECONDS)
            assertEquals(UpdateState.SUCCESS, presenter.state.get())
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun anUpdateFailsWithoutStartingWhenItsFileWouldLeaveTheFolderOrItsDeviceIsGone() {
        val escaping = presenterFor(update("../fw.zip"))
        escaping.onAttach(view)
        assertEquals(UpdateState.FAIL, escaping.state.get())

        File(app.filesDir, "OtaUpdateFiles").mkdirs()
        File(app.filesDir, "OtaUpdateFiles/other.zip").writeBytes(ByteArray(4))
        val gone = presenterFor(update("other.zip", mac = "AA:00:00:00:00:09"))
        gone.onAttach(view)
        assertEquals(UpdateState.FAIL, gone.state.get())
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun aPendingUpdateWhoseDeviceIsAwayTriesAgainNineSecondsLater() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            File(app.filesDir, "OtaUpdateFiles").mkdirs()
            File(app.filesDir, "OtaUpdateFiles/fw.zip").writeBytes(ByteArray(4))
            val away = update("fw.zip", mac = "AA:00:00:00:00:09")
            val presenter = presenterFor(away)
            presenter.updateModel.pendingUpdates += away
            presenter.onAttach(view)
            assertNull(shadowOf(app).nextStartedService)

            presenter.inverters.connectSecondary("AA:00:00:00:00:09", "GenCon-RYi818BG")
            clock.advanceTimeBy(9, TimeUnit.SECONDS)
            assertEquals("AA:00:00:00:00:09", shadowOf(app).nextStartedService.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        } finally {
            RxJavaPlugins.reset()
        }
    }
}
