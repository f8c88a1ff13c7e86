package app.inverter

import com.vallerix.gencontrol.R

// Ресурсы для POWER_BANK_40V в одиночном режиме
class Generator40SingleResources(
    override val iconRes: Int = R.drawable.generator_40v_drawer_single,
    override val descriptionRes: Int = R.string.battery_inverter_generator,
    override val titleRes: Int = R.string.single_mode
) : ModeResources
