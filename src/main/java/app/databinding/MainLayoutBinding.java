/*
 * Declares the abstract base for a binding over a ConstraintLayout screen. The screen has four
 * guidelines, caption, primary, secondary and footer texts, an icon and a left/right icon pair, a
 * frame container and a footer layout, each exposed as a public final field. Concrete subclasses
 * pass the views found in the inflated layout to the protected constructor and implement setModel
 * for a SecondGenViewModel, with the protected mModel field available to hold it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.addgen.SecondGenViewModel;

public abstract class MainLayoutBinding extends ViewDataBinding {
    public final AppCompatTextView captionText;
    public final ConstraintLayout constraintRoot;
    public final AppCompatTextView footerText;
    public final Guideline guidelineBottom;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final Guideline guidelineTop;
    public final ImageView icon;
    public final FrameLayout frameContainer;
    public final LinearLayout footerLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    protected SecondGenViewModel mModel;

    protected MainLayoutBinding(Object component, View root, int localFieldCount
        , AppCompatTextView captionText
        , AppCompatTextView footerText
        , ImageView icon
        , Guideline guidelineBottom
        , Guideline guidelineEnd
        , Guideline guidelineStart
        , Guideline guidelineTop
        , FrameLayout frameContainer
        , ConstraintLayout constraintRoot
        , AppCompatTextView primaryText
        , ImageView leftIcon
        , ImageView rightIcon
        , AppCompatTextView secondaryText
        , LinearLayout footerLayout
        ) {
        // localFieldCount goes to ViewDataBinding and sets how many observable local fields a
        // subclass can register.
        super(component, root, localFieldCount);
        this.captionText = captionText;
        this.footerText = footerText;
        this.icon = icon;
        this.guidelineBottom = guidelineBottom;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        // The parameters arrive in a different order from the field declarations, so subclasses
        // must pass each view in the position shown in this signature.
        this.frameContainer = frameContainer;
        this.constraintRoot = constraintRoot;
        this.primaryText = primaryText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.secondaryText = secondaryText;
        this.footerLayout = footerLayout;
    }
    public abstract void setModel(SecondGenViewModel Model);
}
