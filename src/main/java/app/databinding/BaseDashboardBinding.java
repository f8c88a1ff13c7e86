/*
 * Abstract binding that exposes a wattage text view and a protected DfuUpdatePresenter slot.
 * Subclasses supply the views and implement setViewState to store the presenter and refresh the
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.update.DfuUpdatePresenter;

public abstract class BaseDashboardBinding extends ViewDataBinding {

    public final AppCompatTextView wattageText;

    protected DfuUpdatePresenter viewState;

    /**
     * _localFieldCount is passed to ViewDataBinding, which sizes its per-observable listener slots
     * by it.
     */
    protected BaseDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView wattageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wattageText = wattageText;
    }

    public abstract void setViewState(DfuUpdatePresenter viewState);
}
