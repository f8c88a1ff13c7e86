/*
 * Abstract binding base for a screen built around a ViewPager. It exposes eighteen views as public
 * final fields: labels, text views, icons, dividers, a switch, a button and the pager. It also
 * keeps one PowerBoxPresenter variable. It declares no inflate helper, so instances come from a
 * concrete subclass, which fills the fields through the constructor and implements setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PagerScreenBinding extends ViewDataBinding {

  public final android.widget.TextView overlayText;

  public final androidx.appcompat.widget.AppCompatTextView secondaryLabel;

  public final android.widget.ImageView overlayIcon;

  public final androidx.viewpager.widget.ViewPager pager;

  public final android.widget.TextView detailText;

  public final androidx.appcompat.widget.AppCompatTextView primaryLabel;

  public final android.widget.ImageView icon;

  public final android.widget.ImageView rightIcon;

  public final android.view.View overlayDivider;

  public final com.vallerix.generatorble.viewutils.GeneratorSwitchCompat toggle;

  public final android.view.View divider;

  public final android.widget.TextView captionText;

  public final android.widget.ImageView footerIcon;

  public final android.widget.TextView summaryText;

  public final androidx.appcompat.widget.AppCompatTextView titleText;

  public final android.widget.TextView statusText;

  public final android.widget.Button actionButton;

  public final android.widget.TextView hintText;

  /**
   * The presenter the subclass binds from; it is set through the subclass's setViewModel.
   */
  protected app.ui2.PowerBoxPresenter mViewModel;

  /**
   * The eighteen views are passed by position and several share a type: six TextView, three
   * AppCompatTextView, four ImageView and two View. A swapped argument still compiles but puts
   * views in the wrong fields.
   */
  protected PagerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView primaryLabel
        , androidx.appcompat.widget.AppCompatTextView secondaryLabel
        , android.widget.TextView detailText
        , android.view.View divider
        , android.widget.ImageView icon
        , com.vallerix.generatorble.viewutils.GeneratorSwitchCompat toggle
        , android.widget.ImageView rightIcon
        , android.widget.TextView statusText
        , android.widget.TextView hintText
        , androidx.viewpager.widget.ViewPager pager
        , android.widget.ImageView overlayIcon
        , android.view.View overlayDivider
        , android.widget.ImageView footerIcon
        , android.widget.Button actionButton
        , android.widget.TextView summaryText
        , android.widget.TextView captionText
        , android.widget.TextView overlayText
        , androidx.appcompat.widget.AppCompatTextView titleText
      ) {
    // _localFieldCount is the number of observable slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);

    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.detailText = detailText;
    this.divider = divider;
    this.icon = icon;
    this.toggle = toggle;
    this.rightIcon = rightIcon;
    this.statusText = statusText;
    this.hintText = hintText;
    this.pager = pager;
    this.overlayIcon = overlayIcon;
    this.overlayDivider = overlayDivider;
    this.footerIcon = footerIcon;
    this.actionButton = actionButton;
    this.summaryText = summaryText;
    this.captionText = captionText;
    this.overlayText = overlayText;
    this.titleText = titleText;
  }
    public abstract void setViewModel(app.ui2.PowerBoxPresenter viewModel);
}
