/*
 * Holds the device type chosen for binding and a connection flag. It implements Observable by
 * handing callbacks to one bindingRegistry, which also backs the userDeviceType property.
 */
package app.widgets

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.binding2.ObservableFields as ObservableDelegate
import app.device.Egi2300Device
import app.device.UserDeviceType
import kotlin.properties.ReadWriteProperty

class DeviceViewModel(
    egiPreciseDeviceTypeEGI2300: Egi2300Device
) : ViewModel(), Observable {
    /**
     * Declared before userDeviceType because that property's delegate reads it while the object
     * initializes.
     */
    private val bindingRegistry = ObservableDelegate()
    var userDeviceType: UserDeviceType by createDelegate(UserDeviceType.GEN_CONTROL, 148)
    val isPowerBank: Boolean
        get() = userDeviceType == UserDeviceType.POWER_BANK

    val connected = ObservableBoolean(false)

    /**
     * Called with the view model itself as receiver, so the registry observes this object's
     * property under the given id.
     */
    fun <T> Observable.createDelegate(
        defaultValue: T,
        id: Int
    ): ReadWriteProperty<Any, T> {
        return with(bindingRegistry) { this@createDelegate.observeProperty(defaultValue, id) }
    }

    override fun addOnPropertyChangedCallback(listener: Observable.OnPropertyChangedCallback) {
        bindingRegistry.addOnPropertyChangedCallback(listener)
    }

    override fun removeOnPropertyChangedCallback(listener: Observable.OnPropertyChangedCallback) {
        bindingRegistry.removeOnPropertyChangedCallback(listener)
    }
}
