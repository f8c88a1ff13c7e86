/*
 * Abstract binding for the fragment_manage_timer layout that holds five of its views and a
 * ShutdownTimerModel slot for subclasses to fill. The static inflate methods inflate that layout
 * and return it as this type; the three-argument method uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.shutdown.timer.ShutdownTimerModel;

public abstract class FragmentManageTimerBinding extends ViewDataBinding {

    public final ImageView arrowImage;

    public final FrameLayout timerLayout;
    public final TextView labelText;
    public final ImageView iconImage;
    public final TextView valueText;

    protected ShutdownTimerModel viewModel;

    protected FragmentManageTimerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView labelText
            , ImageView iconImage
            , TextView valueText
            , ImageView arrowImage
            , FrameLayout timerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.arrowImage = arrowImage;
        this.timerLayout = timerLayout;
    }

    /**
     * Implementations decide how the model reaches the five views; the base class only declares
     * the slot.
     */
    public abstract void setViewModel(ShutdownTimerModel viewModel);

    public static FragmentManageTimerBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever DataBindingComponent was registered through
        // DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentManageTimerBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and builds its binding, and the cast holds only if
        // that binding's class extends this one. With attachToRoot true, the inflated view is
        // added to root.
        return (FragmentManageTimerBinding) ViewDataBinding.inflateInternal(inflater
                , com.vallerix.gencontrol.R.layout.fragment_manage_timer, root, attachToRoot
                , component);
    }
}
