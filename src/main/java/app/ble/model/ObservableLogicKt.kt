package app.ble.model

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import java.lang.ref.WeakReference

/**
 * Used to perform some [logicF] which combine multiple observables instead
 * of putting logic in XML.
 *
 * Usage example:
 *         uiState.myOb.bindObservableLogic(::getFooBar, BR.fooProp, fooObs, barObs)
 *
 * It will calculate her initial value and update it every time one of dependencies
 * change. Value never will be recalculated after being changed by something else then
 * dependency observable.
 *
 * @receiver observable used in binding (the one from XML)
 * @param logicF Function used to calculate value based on multiple other observables
 * @param changedProperty Only changes of this property (or of all properties) trigger recalculation
 * @param dependencyObs obs on which logic has dependency
 * @return function that removes the listener from the dependencies
 */
fun <OBS : Observable> ObservableBoolean.bindObservableLogic(logicF: () -> Boolean,
                                                             changedProperty: Int,
                                                             vararg dependencyObs: OBS): () -> Any {

    // Init val
    set(logicF())

    // One callback is shared by all dependencies so the returned function can remove it from each.
    val obsChangeListener = createObserver(this, changedProperty, logicF)
    // Weak references keep the remover from holding dependencies alive; collected ones are skipped
    // on removal.
    val dependencyObsRefs = ArrayList<WeakReference<OBS>>(dependencyObs.size)
    dependencyObs.forEach {
        it.addOnPropertyChangedCallback(obsChangeListener)
        dependencyObsRefs.add(WeakReference(it))
    }

    return {
        // Remove on disposal.
        dependencyObsRefs.mapNotNull { weakReferences -> weakReferences.get() }
                .forEach { safeRef -> safeRef.removeOnPropertyChangedCallback(obsChangeListener) }
    }
}

private fun createObserver(
        ob: ObservableBoolean,
        changedProperty: Int?,
        @Suppress("CanBeParameter")
        logicF: () -> Boolean): Observable.OnPropertyChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(o: Observable?, i: Int) {
                // Property id 0 means every property changed, so it always triggers recalculation.
                // The source observable is ignored, so all dependencies share one filter.
                if (changedProperty == null || i == 0 || changedProperty == i) {
                    ob.set(logicF())
                }
            }
        }
