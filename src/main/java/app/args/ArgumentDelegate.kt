package app.args

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads a fragment argument of the given type under [key] when the property is first used. A
 * missing argument gives [defaultValue], else [defaultProvider]'s value; an enum argument may be
 * stored by its name.
 */
class ArgumentDelegate<T : Any>(
    private val type: Class<T>,
    private val defaultValue: T?,
    private val fragment: Fragment,
    private val key: String,
    private val defaultProvider: (() -> T)?
) : ReadOnlyProperty<Any?, T> {

    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        value?.let { return it }
        val stored = fragment.arguments?.get(key)
        val read = when {
            stored == null -> defaultValue ?: defaultProvider?.invoke()
                ?: throw IllegalStateException("Fragment argument '$key' is missing")
            type.isEnum && stored is String -> java.lang.Enum.valueOf(type as Class<out Enum<*>>, stored) as T
            else -> type.cast(stored)!!
        }
        value = read
        return read
    }
}

typealias FragmentArgument<T> = ArgumentDelegate<T>
typealias BundleArgument<T> = ArgumentDelegate<T>
