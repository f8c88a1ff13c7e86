package app.inverter

import com.vallerix.gencontrol.R

// Ресурсы для POWER_BANK в одиночном режиме
class PowerBankSingleResources(
    override val iconRes: Int = R.drawable.power_bank_img,
    override val descriptionRes: Int = R.string.battery_inverter_generator,
    override val titleRes: Int = R.string.single_mode
) : ModeResources
