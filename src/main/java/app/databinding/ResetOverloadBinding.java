/*
 * Abstract binding base for the fragment_reset_overload layout. It holds five views, a
 * TelemetryController and a GenSelection, declares one abstract setter for each model, and
 * inflates the layout through its static methods. ResetWaitBinding is a subclass that turns the
 * two models into view state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.telemetry.GenSelection;
import app.telemetry.TelemetryController;

abstract public class ResetOverloadBinding extends ViewDataBinding {

    protected TelemetryController viewModel;
    protected GenSelection stateModel;

    /**
     * View arguments are stored unchanged. localFieldCount is the number of observable slots the
     * subclass uses.
     */
    protected ResetOverloadBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView titleText, android.widget.Button retryButton, android.widget.ImageView icon, androidx.appcompat.widget.AppCompatTextView message, android.widget.ImageView extraIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.retryButton = retryButton;
        this.icon = icon;
        this.message = message;
        this.extraIcon = extraIcon;
    }
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final android.widget.Button retryButton;
    public final android.widget.ImageView icon;
    public final androidx.appcompat.widget.AppCompatTextView message;
    public final android.widget.ImageView extraIcon;
    public abstract void setViewModel(TelemetryController viewModel);
    public abstract void setStateModel(GenSelection stateModel);
    public static ResetOverloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ResetOverloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the binding made for fragment_reset_overload extends this class;
        // otherwise it throws ClassCastException.
        return (ResetOverloadBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.vallerix.gencontrol.R.layout.fragment_reset_overload, root, attachToRoot, bindingComponent);
    }
}
