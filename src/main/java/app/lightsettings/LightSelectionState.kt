/*
 * Holds one generator's light state for the settings screen. selectedObservable is the on flag,
 * and two observed properties, registered under ids 78 and 79, hold whether level options show and
 * which level is chosen.
 */
package app.lightsettings

import androidx.databinding.ObservableBoolean
import app.binding2.ObservableFields

class LightSelectionState : ObservableFields() {
    val selectedObservable = ObservableBoolean(false)

    var lightTypeOptionsVisible by observeProperty(false, 78)

    // The name the light-control binding reads it by (property 78).
    val isSupported get() = lightTypeOptionsVisible

    var lightTypeSelected by observeProperty(LightType.LOW, 79)

    fun showButtons() {
        selectedObservable.set(true)
    }

    /**
     * Choosing a level also turns the flag on, so telemetry reporting a level shows the buttons.
     */
    fun selectLightType(level: LightType) {
        selectedObservable.set(true)
        lightTypeSelected = level
    }

    fun hideButtons() {
        selectedObservable.set(false)
    }
}
