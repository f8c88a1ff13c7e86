package com.velvaza.secretsauce.lifecycle

import androidx.databinding.Observable
import io.reactivex.disposables.Disposable

/**
 * Version of [AttachableViewModel] that can be used with Rx.
 *
 * Allows to bind disposables and property callbacks, so that they are released on detach.
 */
abstract class AttachableViewModelRx<T> : AttachableViewModel<T>() {

    /**
     * Registers disposable to be disposed on detach.
     *
     * @return Supplied disposable.
     */
    @Synchronized
    fun bindDisposable(disposable: Disposable): Disposable {
        // Registered before returning, so a subscribe call can be wrapped inline and the caller
        // still gets the handle.
        registerDetachAction(DisposeAction(disposable))
        return disposable
    }

    /**
     * Adds property callback and registers it to be removed on detach.
     */
    @Synchronized
    fun bindCallback(observable: Observable, callback: Observable.OnPropertyChangedCallback) {
        // Added first, then paired with a detach action that removes this same callback instance
        // from this same observable.
        observable.addOnPropertyChangedCallback(callback)
        registerDetachAction(RemoveCallbackAction(observable, callback))
    }

    /**
     * Detach action that disposes the held disposable.
     */
    private class DisposeAction(private val disposable: Disposable) : () -> Unit {
        override fun invoke() {
            disposable.dispose()
        }
    }

    private class RemoveCallbackAction(
            private val observable: Observable,
            private val callback: Observable.OnPropertyChangedCallback
    ) : () -> Unit {
        override fun invoke() {
            observable.removeOnPropertyChangedCallback(callback)
        }
    }
}
