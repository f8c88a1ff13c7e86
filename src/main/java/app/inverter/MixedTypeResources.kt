package app.inverter

import com.vallerix.gencontrol.R

// Ресурсы для MIXED_TYPE
class MixedTypeResources(
    override val iconRes: Int = R.drawable.ic_main_logo,
    override val descriptionRes: Int = R.string.generator,
    override val titleRes: Int = R.string.single_mode
) : ModeResources
