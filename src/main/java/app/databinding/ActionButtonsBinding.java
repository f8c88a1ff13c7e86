/*
 * Base binding for a layout with two status images, a status text and start and stop buttons, plus
 * a bindable PowerBankViewModel2 that subclasses store and bind through setViewModel. The view
 * references are set once by the constructor, are final and are annotated non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui2.PowerBankViewModel2;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView genStatusBackground;
    @NonNull
    public final android.widget.ImageView genStatusHint;
    @NonNull
    public final AppCompatTextView genStatusText;
    @NonNull
    public final android.widget.Button startButton;
    @NonNull
    public final android.widget.Button stopButton;
    @Bindable
    protected PowerBankViewModel2 viewModel;

    /**
     * Views are assigned by position, not by parameter name: the fourth view argument becomes
     * startButton and the fifth becomes stopButton, so callers must pass them in that order.
     */
    protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView genStatusBackground, android.widget.ImageView genStatusHint, AppCompatTextView genStatusText, android.widget.Button genStopButton
            , android.widget.Button stopButtonBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.genStatusBackground = genStatusBackground;
        this.genStatusHint = genStatusHint;
        this.genStatusText = genStatusText;
        this.startButton = genStopButton;
        this.stopButton = stopButtonBackground;
    }

    public abstract void setViewModel(@Nullable PowerBankViewModel2 viewModel);

}
