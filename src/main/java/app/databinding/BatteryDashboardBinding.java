/*
 * Holds, as public final fields, the views of a battery dashboard layout, which a concrete
 * subclass finds and passes to the constructor so that callers reach each view without a lookup of
 * their own. Most fields fall into two parallel groups. Each group is a BatteryView followed by a
 * level text, a unit text, an icon, a label, a WaitLayout and a retry text, and header, status,
 * guideline and footer views surround them. A PowerBoxViewModel presenter goes into a protected
 * field through the abstract setPresenter, whose subclass body decides how it reaches these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.velvaza.secretsauce.views.WaitLayout;
import com.vallerix.gencontrol.views.BatteryView;

import app.ui2.PowerBoxViewModel;

public abstract class BatteryDashboardBinding extends ViewDataBinding {
  public final View helperView;

  public final ImageView batteryIcon;

  public final ImageView signalIcon;

  public final TextView titleText;

  public final TextView warningText;

  public final ImageView alertIcon;

  public final ImageView warningIcon;

  public final View separator;

  public final TextView valueText;

  public final TextView unitText;

  public final BatteryView batteryView;

  public final TextView levelText;

  public final TextView levelUnitText;

  public final ImageView chargeIcon;

  public final AppCompatTextView chargeText;

  public final WaitLayout waitLayout;

  public final AppCompatTextView retryText;

  public final View bottomDivider;

  public final TextView statusText;

  public final TextView statusUnitText;

  public final BatteryView secondBatteryView;

  public final TextView secondLevelText;

  public final TextView secondLevelUnitText;

  public final ImageView secondIcon;

  public final AppCompatTextView secondLabel;

  public final WaitLayout secondWaitLayout;

  public final AppCompatTextView secondRetryText;

  public final ImageView thirdIcon;

  public final Guideline leftGuideline;

  public final Guideline rightGuideline;

  public final AppCompatTextView footerText;

  public final ConstraintLayout contentLayout;

  public final View footerDivider;

  public final AppCompatTextView footerLeftText;

  public final AppCompatTextView footerCenterText;

  public final AppCompatTextView footerRightText;

  public final TextView minText;

  public final TextView maxText;

  public final TextView avgText;

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView actionText;

  /**
   * Protected so that the subclass implementing setPresenter can store and read it; this class
   * itself never reads it.
   */
  protected PowerBoxViewModel presenter;

  /**
   * Only stores the views it is given. The first three arguments go to ViewDataBinding, which
   * keeps the binding component and root view and sizes its table of observed local fields from
   * _localFieldCount.
   */
  protected BatteryDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, ImageView batteryIcon, ImageView signalIcon, TextView titleText,
      TextView subtitleText, ImageView alertIcon, ImageView warningIcon, View separator,
      TextView valueText, TextView unitText, BatteryView batteryView, TextView levelText,
      TextView levelUnitText, ImageView chargeIcon, AppCompatTextView chargeText,
      WaitLayout waitLayout, AppCompatTextView retryText, View bottomDivider, TextView statusText,
      TextView statusUnitText, BatteryView secondBatteryView, TextView secondLevelText,
      TextView secondLevelUnitText, ImageView secondIcon, AppCompatTextView secondLabel,
      WaitLayout secondWaitLayout, AppCompatTextView secondRetryText, ImageView thirdIcon,
      Guideline leftGuideline, Guideline rightGuideline, AppCompatTextView footerText,
      ConstraintLayout contentLayout, View footerDivider, AppCompatTextView footerLeftText,
      AppCompatTextView footerCenterText, AppCompatTextView footerRightText, TextView minText,
      TextView maxText, TextView avgText, ConstraintLayout rootLayout, AppCompatTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameter and field names differ here: the topDivider argument is stored as helperView.
    this.helperView = topDivider;
    this.batteryIcon = batteryIcon;
    this.signalIcon = signalIcon;
    this.titleText = titleText;
    // Likewise the subtitleText argument is stored as warningText, so callers reach that view
    // through warningText.
    this.warningText = subtitleText;
    this.alertIcon = alertIcon;
    this.warningIcon = warningIcon;
    this.separator = separator;
    this.valueText = valueText;
    this.unitText = unitText;
    this.batteryView = batteryView;
    this.levelText = levelText;
    this.levelUnitText = levelUnitText;
    this.chargeIcon = chargeIcon;
    this.chargeText = chargeText;
    this.waitLayout = waitLayout;
    this.retryText = retryText;
    this.bottomDivider = bottomDivider;
    this.statusText = statusText;
    this.statusUnitText = statusUnitText;
    // The second group starts here and mirrors the first, from secondBatteryView through
    // secondRetryText.
    this.secondBatteryView = secondBatteryView;
    this.secondLevelText = secondLevelText;
    this.secondLevelUnitText = secondLevelUnitText;
    this.secondIcon = secondIcon;
    this.secondLabel = secondLabel;
    this.secondWaitLayout = secondWaitLayout;
    this.secondRetryText = secondRetryText;
    this.thirdIcon = thirdIcon;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.footerText = footerText;
    this.contentLayout = contentLayout;
    this.footerDivider = footerDivider;
    this.footerLeftText = footerLeftText;
    this.footerCenterText = footerCenterText;
    this.footerRightText = footerRightText;
    this.minText = minText;
    this.maxText = maxText;
    this.avgText = avgText;
    this.rootLayout = rootLayout;
    this.actionText = actionText;
  }

  /**
   * Implemented by the subclass; no getter is declared, so the presenter is reachable only from
   * subclasses through the field.
   */
  public abstract void setPresenter(PowerBoxViewModel presenter);
}
