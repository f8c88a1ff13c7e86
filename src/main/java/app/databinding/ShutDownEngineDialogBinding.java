/*
 * Declares the typed binding for the shut_down_engine_dialog layout. It holds that layout's start
 * text, status text and progress bar, and it inflates the layout through ViewDataBinding with
 * either the default binding component or one the caller gives.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.shutdown.StartEngineContract;

import com.vallerix.gencontrol.R;

public abstract class ShutDownEngineDialogBinding extends ViewDataBinding {

    protected StartEngineContract mEngineDialogBar;
    // views
    public final AppCompatTextView startTextView;
    public final AppCompatTextView statusTextView;
    public final ProgressBar progressBar;

    /**
     * Receives views that the concrete binding has already found and stores them in the final
     * fields. localFieldCount tells ViewDataBinding how many observable slots to track.
     */
    protected ShutDownEngineDialogBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView startTextView
        , AppCompatTextView statusTextView
        , ProgressBar progressBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.startTextView = startTextView;
        this.statusTextView = statusTextView;
        this.progressBar = progressBar;
    }

    public abstract void bindViewModel(StartEngineContract engineDialogBar);

    public static ShutDownEngineDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShutDownEngineDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ShutDownEngineDialogBinding>inflateInternal(inflater, R.layout.shut_down_engine_dialog, root, attachToRoot, component);
    }
}
