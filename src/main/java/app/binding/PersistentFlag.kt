/*
 * Holds a two-state value backed by a boolean in SharedPreferences; the stored flag picks
 * activeValue or inactiveValue at construction.
 */
package app.binding

import android.content.SharedPreferences
import androidx.databinding.ObservableBoolean

open class PersistentFlag<VAL_TYPE>(private val preferences : SharedPreferences, private val key : String, private val activeValue : VAL_TYPE, inactiveValue : VAL_TYPE) {

	private var value = if (preferences.getBoolean(key, false)) activeValue else inactiveValue

	protected val observable : ObservableBoolean = ObservableBoolean(matchesActive(value))

	fun setValue(value : VAL_TYPE) {
		this.value = value

		val b = matchesActive(value)
		// apply() writes asynchronously, while the observable updates at once.
		preferences.edit().putBoolean(key, b).apply()
		observable.set(b)
	}

	protected fun matchesActive(value2 : VAL_TYPE) = value2 == activeValue

}
