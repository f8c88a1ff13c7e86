/*
 * Abstract data-binding base for a loading indicator layout. It exposes the progress bar view and
 * three nullable ObservableBoolean variables. It has getters for visible and loading and abstract
 * setters that subclasses implement. The enabled variable has neither a getter nor an abstract
 * setter here.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBindingBase extends ViewDataBinding {
    public final ProgressBar loadingProgressBar;

    @Nullable
    protected ObservableBoolean mLoading;

    @Nullable
    protected ObservableBoolean mVisible;

    @Nullable
    protected ObservableBoolean mEnabled;

    protected LoadingBindingBase(Object _bindingComponent, View root, int localFieldCount, ProgressBar loadingProgressBar) {
        super(_bindingComponent, root, localFieldCount);
        this.loadingProgressBar = loadingProgressBar;
    }

    @Nullable
    public ObservableBoolean getVisible() {
        return mVisible;
    }

    @Nullable
    public ObservableBoolean getLoading() {
        return mLoading;
    }

    public abstract void setVisible(@Nullable ObservableBoolean visible);
    public abstract void setLoading(@Nullable ObservableBoolean loading);
}
