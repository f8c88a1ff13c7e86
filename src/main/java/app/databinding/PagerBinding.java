/*
 * Abstract data-binding base for a pager screen: it keeps final references to thirteen views,
 * among them a ViewPager, icons, labels and an action button, plus one PowerBankViewModel variable
 * whose setter a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.ui2.PowerBankViewModel;

abstract public class PagerBinding extends ViewDataBinding {

  // views
  @NonNull
  public final ImageView leftIcon;
  @NonNull
  public final ImageView rightIcon;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView titleTv;
  @NonNull
  public final ViewPager pager;
  @NonNull
  public final ImageView closeIcon;
  @NonNull
  public final View divider;
  @NonNull
  public final ImageView primaryIv;
  @NonNull
  public final Button actionBtn;
  @NonNull
  public final TextView firstLabel;
  @NonNull
  public final TextView secondLabel;
  @NonNull
  public final TextView faultTv;
  @NonNull
  public final AppCompatTextView footerText;
  // variables
  protected PowerBankViewModel mPagerState;

  protected PagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, TextView titleText,
      TextView subtitleText, ViewPager pager, ImageView closeIcon, View divider,
      ImageView infoIcon, Button actionButton, TextView firstLabel, TextView secondLabel,
      TextView thirdLabel, AppCompatTextView footerText) {
    // _localFieldCount tells the base class how many observables the concrete subclass can
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    // Several views are stored under names other than their constructor parameters: subtitleText
    // becomes titleTv, infoIcon primaryIv, actionButton actionBtn and thirdLabel faultTv, so
    // callers must use the field names.
    this.titleTv = subtitleText;
    this.pager = pager;
    this.closeIcon = closeIcon;
    this.divider = divider;
    this.primaryIv = infoIcon;
    this.actionBtn = actionButton;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.faultTv = thirdLabel;
    this.footerText = footerText;
  }

  public abstract void setPagerState(PowerBankViewModel pagerState);
}
