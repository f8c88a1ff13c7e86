package app.actions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One button of a choice list: its icon and label (item_select_generator_type).
 */
data class ActionItem(@DrawableRes val iconRes: Int, @StringRes val labelRes: Int)
