package standin

import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import java.io.File

/**
 * A test class's units file for the hardware stand-in: written before the class runs, named by gencontrol.units while it
 * runs. The class's tests take [eachTest] as a @Rule.
 */
class UnitsFileRule(private val units: String) : ExternalResource() {
    override fun before() {
        val file = File.createTempFile("units", ".txt").apply { deleteOnExit() }
        file.writeText(units)
        System.setProperty("gencontrol.units", file.path)
    }

    override fun after() {
        System.clearProperty("gencontrol.units")
    }

    /**
     * After each test, closes what the stand-in opened for the test's app (the client's connections and their threads,
     * its scans, the units' pending switch-offs) and reads the units file afresh, so that nothing reaches the next test.
     */
    val eachTest: TestRule = object : ExternalResource() {
        override fun after() {
            StandInBleClient.close()
            StandInUnits.all().forEach { it.cancelSwitchOffs() }
            StandInUnits.file?.let { StandInUnits.load(it) }
        }
    }
}
