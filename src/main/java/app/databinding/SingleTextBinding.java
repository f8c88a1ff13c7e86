/*
 * Abstract base for a binding whose layout exposes one AppCompatTextView as a public final field,
 * with a protected ObservableBoolean slot for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    public final AppCompatTextView textView;
    protected ObservableBoolean mState;

    protected SingleTextBinding(Object component, View root, int localFieldCount
        , AppCompatTextView textView
        ) {
        super(component, root, localFieldCount);
        this.textView = textView;
    }
}
