/*
 * Getter and setter operators that let an implementation back a `by` delegated property.
 */
package app.state

import kotlin.reflect.KProperty

interface ReadWriteProperty<T, V> {
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
