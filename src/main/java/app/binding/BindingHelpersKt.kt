/*
 * Wraps plain lambdas as data-binding property-change callbacks: one for observable fields holding
 * a ConnectionState, one for observable booleans. A third helper attaches or detaches one callback
 * across several observables at once. On each change, a callback reads the sender's current value
 * and passes it on, ignoring senders of the wrong kind.
 */
package app.binding

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.ble.model.ConnectionState

inline fun createEntityCallback(crossinline func : (ConnectionState) -> Unit) : Observable.OnPropertyChangedCallback {
	return object : Observable.OnPropertyChangedCallback() {
		override fun onPropertyChanged(eventSender : Observable?, i : Int) {
			if (eventSender !is ObservableField<*>) {
				return  // What is this even?
			}
			val entity : ConnectionState? = eventSender.get() as ConnectionState?
			if (entity != null) {
				func(entity);
			}
		}
	}
}

inline fun createBooleanCallback(crossinline func : (Boolean) -> Unit) : Observable.OnPropertyChangedCallback {
	return object : Observable.OnPropertyChangedCallback() {
		override fun onPropertyChanged(eventSender : Observable?, i : Int) {
			if (eventSender !is ObservableBoolean) {
				return  // What is this even?
			}
			val bool : Boolean = eventSender.get()
			func(bool);
		}
	}
}

inline fun setCallbacksAttached(attach : Boolean, listener : Observable.OnPropertyChangedCallback, vararg observables: Observable) {
	for (obj in observables) {
		if (attach) {
			obj.addOnPropertyChangedCallback(listener);
		} else {
			obj.removeOnPropertyChangedCallback(listener);
		}
	}
}
