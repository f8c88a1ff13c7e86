/*
 * Abstract data-binding base for a battery status layout: it exposes twenty view references as
 * public final fields and keeps a DashboardPresenter for subclasses. A concrete binding maps the
 * inflated views, passes them to the constructor in a fixed order and implements setModel to
 * attach the presenter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui2.DashboardPresenter;

import com.vallerix.gencontrol.views.RYI818BGBatteryBayView;
import com.vallerix.generatorble.viewutils.GeneratorSwitchCompat;

public abstract class BatteryStatusBinding2 extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final RYI818BGBatteryBayView batteryBay;

  public final AppCompatTextView voltageText;

  public final AppCompatTextView currentText;

  public final TextView powerText;

  public final View separator;

  public final ImageView batteryIcon;

  public final GeneratorSwitchCompat powerSwitch;

  public final ImageView statusIcon;

  public final TextView modeText;

  public final TextView timeText;

  public final ImageView alarmIcon;

  public final AppCompatTextView versionText;

  public final ConstraintLayout contentLayout;

  public final View footerDivider;

  public final Button resetButton;

  public final TextView hintText;

  public final TextView infoText;

  public final TextView warningText;

  public final AppCompatTextView footerText;

  /**
   * Presenter kept for subclasses; nothing in this class assigns it, so it starts null.
   */
  protected DashboardPresenter mModel;

  /**
   * Each view argument is stored unchanged in the field of the same name; several arguments share
   * a type, so swapping two of them would still compile but would wire the wrong view.
   */
  protected BatteryStatusBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, RYI818BGBatteryBayView batteryBay, AppCompatTextView voltageText,
      AppCompatTextView currentText, TextView powerText, View separator, ImageView batteryIcon,
      GeneratorSwitchCompat powerSwitch, ImageView statusIcon, TextView modeText, TextView timeText,
      ImageView alarmIcon, AppCompatTextView versionText, ConstraintLayout contentLayout,
      View footerDivider, Button resetButton, TextView hintText, TextView infoText,
      TextView warningText, AppCompatTextView footerText) {
    // The local field count tells ViewDataBinding how many observable slots the subclass will
    // register listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.batteryBay = batteryBay;
    this.voltageText = voltageText;
    this.currentText = currentText;
    this.powerText = powerText;
    this.separator = separator;
    this.batteryIcon = batteryIcon;
    this.powerSwitch = powerSwitch;
    this.statusIcon = statusIcon;
    this.modeText = modeText;
    this.timeText = timeText;
    this.alarmIcon = alarmIcon;
    this.versionText = versionText;
    this.contentLayout = contentLayout;
    this.footerDivider = footerDivider;
    this.resetButton = resetButton;
    this.hintText = hintText;
    this.infoText = infoText;
    this.warningText = warningText;
    this.footerText = footerText;
  }

  /**
   * Abstract, so each concrete binding decides how the presenter is stored and when the views are
   * refreshed.
   */
  public abstract void setModel(DashboardPresenter model);
}
