/*
 * Inflates one light-level item into the given grid and wires its data binding. The level and the
 * shared enabled flag are bound, and taps are passed to clickListener together with the generator
 * slot.
 */
package com.vallerix.gencontrol.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.GridLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import app.ble.generator.InverterSlot
import app.databinding.DisconnectedBinding
import app.lightsettings.BacklightLevel
import com.vallerix.gencontrol.R

fun Context.createLightItem(parent: GridLayout, lightType: BacklightLevel, lightTypeEnable: ObservableBoolean, clickListener: (BacklightLevel, InverterSlot) -> Unit, generator: InverterSlot): DisconnectedBinding {
    // attachToParent is true, so the view is already added to the grid when this returns.
    val binding = DataBindingUtil.inflate<DisconnectedBinding>(LayoutInflater.from(this),
            R.layout.item_light, parent, true)
    // The ordinal tag records which BacklightLevel a grid child shows.
    binding.root.tag = lightType.ordinal
    binding.viewModel = lightType
    binding.enabled = lightTypeEnable

    binding.state = object: StatusListener {
        override fun onStatusChanged(item: BacklightLevel) {
            // Clicks are ignored while the whole grid is disabled
            if (parent.isEnabled) {
                clickListener(item, generator)
            }
        }
    }
    return binding
}
