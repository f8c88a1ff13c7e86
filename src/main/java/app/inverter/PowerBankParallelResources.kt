package app.inverter

import com.vallerix.gencontrol.R

// Ресурсы для POWER_BANK в параллельном режиме
class PowerBankParallelResources(
    override val iconRes: Int = R.drawable.pb_drawer_parallel_img,
    override val descriptionRes: Int = R.string.battery_inverter_generator,
    override val titleRes: Int = R.string.parallel_mode
) : ModeResources
