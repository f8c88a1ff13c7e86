package com.velvaza.secretsauce.lifecycle;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * View model that is attached to one view (an activity, a fragment, a listener) at a time.
 *
 * Actions registered while attached run, in the order they were registered, when the view detaches.
 * It is a lifecycle ViewModel, so subclasses may release what they hold in onCleared.
 */
public abstract class AttachableViewModel<T> extends ViewModel {

    private final List<Function0<Unit>> detachActions = new ArrayList<>();

    private T view;

    /**
     * The attached view, or null while detached.
     */
    public T getView() {
        return view;
    }

    public void onAttach(T view) {
        this.view = view;
    }

    /**
     * Runs and forgets the detach actions, then drops the view.
     */
    public void onDetach() {
        List<Function0<Unit>> actions;
        synchronized (this) {
            actions = new ArrayList<>(detachActions);
            detachActions.clear();
        }
        for (Function0<Unit> action : actions) {
            action.invoke();
        }
        view = null;
    }

    public synchronized void registerDetachAction(Function0<Unit> action) {
        detachActions.add(action);
    }
}
