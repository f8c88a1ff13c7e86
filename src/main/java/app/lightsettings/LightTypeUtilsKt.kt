/*
 * Maps a LedMode to the LightType with the same enum name, defaulting to LOW, and marks the one
 * grid child tagged with a level's ordinal as selected.
 */
@file:JvmName("LightTypeUtilsKt")
package app.lightsettings

import android.widget.GridLayout
import app.ble.protocol.LedMode

fun LedMode.toLightType() = LightType.values()
    .firstOrNull {
        it.name == name
    } ?: LightType.LOW

fun applyLightSelection(viewGroup: GridLayout, lightType: LightType) {
    val count = viewGroup.childCount
    for (i in 0 until count) {
        viewGroup.getChildAt(i)?.run {
            // Any child whose tag is not that Int ordinal is deselected.
            isSelected = tag == lightType.ordinal
        }
    }
}
