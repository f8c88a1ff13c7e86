/*
 * Forwards timer selections to per-slot generator info held by the paired devices and switches the
 * identified generator. FIRST maps to PRIMARY, SECOND to SECONDARY, and BOTH to every slot visited
 * by forEachGenerator. Slots with no generator info are skipped through the safe calls.
 */
package app.shutdown.timer

import app.ble.generator.InverterSlot
import app.ble.generator.forEachGenerator
import app.device.PairedDevices
import app.model.InverterViewModel

class ShutdownEngineController(
    private val identifyModel: InverterViewModel,
    private val inverters: PairedDevices
) {

    fun applyToAllGenerators() {
        forEachGenerator { gen -> inverters.getGeneratorInfo(gen)?.onGenConnected(gen) }
    }

    /**
     * Any mode other than FIRST, BOTH included, selects SECONDARY.
     */
    fun selectGenerator(workMode: WorkMode) {
        val inverter = if (workMode == WorkMode.FIRST) InverterSlot.PRIMARY
        else InverterSlot.SECONDARY
        identifyModel.switchGen(inverter)
    }

    fun applySelection(cleared: Boolean, selectedItem: SummaryItemModel, workMode: WorkMode) {
        when (workMode) {
            WorkMode.FIRST -> applyGeneratorSelection(InverterSlot.PRIMARY, selectedItem, cleared)
            WorkMode.SECOND -> applyGeneratorSelection(InverterSlot.SECONDARY, selectedItem, cleared)
            WorkMode.BOTH -> forEachGenerator { gen -> applyGeneratorSelection(gen, selectedItem, cleared) }
        }
    }

    /**
     * A cleared selection re-sends the connected notification for the slot; otherwise the item's
     * commandId is reported as a command response for that slot.
     */
    private fun applyGeneratorSelection(gen: InverterSlot, selectedItem: SummaryItemModel, cleared: Boolean) {
        val genInfo = inverters.getGeneratorInfo(gen)
        if (cleared) {
            genInfo?.onGenConnected(gen)
        } else {
            genInfo?.onCommandResponse(selectedItem.commandId, gen)
        }
    }
}
