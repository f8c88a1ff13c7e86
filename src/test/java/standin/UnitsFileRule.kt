package standin

import org.junit.rules.ExternalResource
import java.io.File

/** A test class's units file for the hardware stand-in: written before the class runs, named by gencontrol.units while it runs. */
class UnitsFileRule(private val units: String) : ExternalResource() {
    override fun before() {
        val file = File.createTempFile("units", ".txt").apply { deleteOnExit() }
        file.writeText(units)
        System.setProperty("gencontrol.units", file.path)
    }

    override fun after() {
        System.clearProperty("gencontrol.units")
    }
}
