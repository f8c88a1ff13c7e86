/*
 * Base binding for a wizard step screen. It holds an icon, an action button, title, subtitle,
 * detail, second and third texts, a status icon and text, content and footer layouts with footer
 * text, plus the busy flag and ControlMode variables. ProgressBinding passes its views in
 * constructor order and implements setIsBusy and setViewModel to store the values and request a
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.device.ControlMode;

public abstract class WizardStepBinding extends ViewDataBinding {

    // views
    @NonNull public final Button actionButton;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final ImageView iconImage;
    @NonNull public final AppCompatTextView detailText;
    @NonNull public final LinearLayout footerLayout;
    @NonNull public final AppCompatTextView footerText;
    @NonNull public final ImageView statusIcon;
    @NonNull public final AppCompatTextView statusText;
    @NonNull public final AppCompatTextView subtitleText;
    @NonNull public final AppCompatTextView thirdText;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView secondText;
    // variables
    protected Boolean mIsBusy;
    protected ControlMode mViewModel;

    /**
     * Subclasses must pass views in this parameter order: icon, action button, title, subtitle,
     * detail, second, third, content, status icon, status text, footer, footer text.
     */
    protected WizardStepBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , Button actionButton
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , AppCompatTextView detailText
        , AppCompatTextView secondText
        , AppCompatTextView thirdText
        , LinearLayout contentLayout
        , ImageView statusIcon
        , AppCompatTextView statusText
        , LinearLayout footerLayout
        , AppCompatTextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.detailText = detailText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.thirdText = thirdText;
        this.titleText = titleText;
        this.secondText = secondText;
    }
    public abstract void setIsBusy(@Nullable Boolean isBusy);
    public abstract void setViewModel(@Nullable ControlMode viewModel);
}
