/*
 * Property delegate for View fields. Reads return the stored value, and a write that differs by
 * equals stores it, runs onChange, then invalidates the view so it redraws; an equal write does
 * nothing.
 */
package app.ui3

import android.view.View
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ObservableViewProperty<T>(
    private var value: T,
    private val onChange: (T) -> Unit
) : ReadWriteProperty<View, T> {

    override fun getValue(thisRef: View, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: View, property: KProperty<*>, value: T) {
        if (this.value != value) {
            this.value = value

            onChange(value)
            thisRef.invalidate()
        }
    }
}
