/*
 * Base binding for the wizard_step_2 layout. It exposes title, subtitle, icon and two more text
 * views, plus the ControlMode variable that subclasses bind through setViewModel. inflate passes
 * the default binding component on to inflateWithComponent, which inflates the layout through
 * inflateInternal and casts the result to this type. PoisonWarningBinding is one subclass that
 * fills these views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.device.ControlMode;

public abstract class WizardStep2Binding extends ViewDataBinding {

    // views
    @NonNull public final ImageView iconImage;
    @NonNull public final AppCompatTextView firstText;
    @NonNull public final AppCompatTextView secondText;
    @NonNull public final AppCompatTextView subtitleText;
    @NonNull public final AppCompatTextView titleText;
    // variables
    protected ControlMode mViewModel;

    /**
     * Parameters arrive as title, subtitle, icon, first text, second text, which differs from the
     * field order; subclasses must pass their views in this parameter order.
     */
    protected WizardStep2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , ImageView iconImage
        , AppCompatTextView firstText
        , AppCompatTextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable ControlMode viewModel);

    @NonNull
    public static WizardStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WizardStep2Binding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only when inflateInternal returns a subclass of this type; any other
        // binding type throws ClassCastException.
        return (WizardStep2Binding) ViewDataBinding
            .inflateInternal(inflater, com.vallerix.gencontrol.R.layout.wizard_step_2, root, attachToRoot, bindingComponent);
    }
}
