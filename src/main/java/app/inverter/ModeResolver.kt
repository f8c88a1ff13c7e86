/*
 * Classifies the paired inverters into a system type, then maps that type and the work mode to the
 * title, description and icon resources shown for the mode. resolveResources calls
 * resolveSystemType on every call, so the result follows the current paired state and nothing is
 * cached.
 */
package app.inverter

import app.device.GenConDevice2
import app.device.GenControlDevice
import app.device.PairedDevices
import app.device.slotsDiffer
import app.inverter.DeviceType.GEN_CONTROL
import app.inverter.DeviceType.MIXED_TYPE
import app.inverter.DeviceType.POWER_BANK
import app.inverter.DeviceType.POWER_BANK_40V
import app.workmode.WorkMode

class ModeResolver {


    /**
     * Only the primary slot decides, unless both are paired and slotsDiffer reports a difference.
     * That gives MIXED_TYPE before the power-bank check. A power bank is POWER_BANK_40V only when
     * its connected device type is GenConDevice2.
     */
    fun resolveSystemType(inverters: PairedDevices): DeviceType {

        val dev = inverters.primary
        return when {

            inverters.isBothPaired
                    &&
            slotsDiffer(dev, inverters.secondary) -> MIXED_TYPE


            dev.isPowerBankType -> {
                if (dev.connectedDevice?.deviceType is GenConDevice2)
                    POWER_BANK_40V
                else
                    POWER_BANK
            }
            else -> GEN_CONTROL

        }
    }

    /**
     * Разрешает ресурсы для UI на основе системного типа и режима работы
     * @param inverters подключённые инверторы
     * @param workMode текущий режим работы (SINGLE или PARALLEL)
     * @return ресурсы для отображения
     */
    fun resolveResources(inverters: PairedDevices, workMode: WorkMode): ModeResources {
        val systemType = resolveSystemType(inverters)
        // Any mode other than SINGLE falls to the parallel or paired branches.
        val isSingleActive = workMode == WorkMode.SINGLE
        val isSingleTypeDevice = inverters.primary.connectedDevice?.deviceType is GenControlDevice
        // For GEN_CONTROL, single mode is tested before bothOn. Example: PARALLEL with bothOn
        // false gives PairedModeOption. Power-bank types ignore bothOn. Each type
        // resolveSystemType returns has a branch, so the final else is not reached from it.
        return when {
            // Обычные генераторы
            systemType == GEN_CONTROL
                    &&
                    isSingleActive
            -> {
                if (isSingleTypeDevice)
                    SingleModeOption()
                else
                    ModeOption()
            }

            systemType == GEN_CONTROL
            && inverters.bothOn.get()
            -> {
               // The image variant requires every inverter's connected device to be a
               // GenControlDevice. A null connected device counts as not smart.
               val isSmart = inverters.all.all { it.connectedDevice?.deviceType is GenControlDevice }
                if (isSmart)
                    ParallelModeOptionWithImage()
                else
                    ParallelModeOption()
            }
            systemType == GEN_CONTROL -> PairedModeOption()

            systemType == POWER_BANK_40V && isSingleActive -> Generator40SingleResources()
            systemType == POWER_BANK_40V -> PowerBank40ParallelResources()

            systemType == POWER_BANK && isSingleActive -> PowerBankSingleResources()
            systemType == POWER_BANK -> PowerBankParallelResources()


            // Смешанный тип (разные классы инверторов)
            systemType == MIXED_TYPE -> MixedTypeResources()

            // Fallback
            else -> throw IllegalArgumentException()
        }
    }
}
