package app.addgen

import app.ble.generator.GeneratorStatus
import app.ble.generator.ShortCommandService
import app.device.DeviceFixture
import app.model.InverterViewModel
import app.shutdown.timer.ShutdownEngineController
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecondGenViewModelTest {
    private val f = DeviceFixture()
    private val model = SecondGenViewModel(f.workMode, EchoCommandGate(f.paired, ShortCommandService(f.paired, "A9DB3C4F-B6EA-5CBE-ABFE-DE385742A58C")),
        f.paired, ShutdownEngineController(InverterViewModel(f.paired), f.paired))

    @Test
    fun parallelWarnsAboutAutoIdleOnlyForAnEgi2300PrimaryWithAUnitHibernating() {
        f.paired.connectPrimary("AA:00:00:00:00:01", "ECHO_EGi_2300")
        f.paired.connectSecondary("AA:00:00:00:00:02", "ECHO_EGi_2300")
        model.selectParallel()
        assertTrue(f.workMode.parallelFlag.get())
        assertFalse(model.canShowSingle())
        (f.paired.secondarySlot.telemetryData as GeneratorStatus).hibernateMode = true
        assertTrue(model.canShowSingle())
        // Single mode asks nothing; neither does another family's primary.
        model.selectSingle()
        assertFalse(model.canShowSingle())
        f.paired.connectPrimary("AA:00:00:00:00:03", "GenControl-BTA333")
        model.selectParallel()
        assertFalse(model.canShowSingle())
    }
}
