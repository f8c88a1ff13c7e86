package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallerix.gencontrol.views.RYI818BGBatteryBayView;
import com.vallerix.generatorble.viewutils.GeneratorSwitchCompat;

/**
 * The layout_ryi818bg_single_running binding as BatteryDashboardBinding2 names its views: the views of
 * BatteryStatusBinding2 (the type its host casts it to) under the names the concrete binding uses.
 */
public abstract class BatteryDashboardBindingImpl extends BatteryStatusBinding2 {
  @NonNull
  protected final AppCompatTextView meterVoltageTv;
  @NonNull
  protected final AppCompatTextView dashboardCurrentTv;
  @NonNull
  protected final TextView meterWattsTv;
  @NonNull
  protected final ImageView powerBankIv;
  @NonNull
  protected final TextView signalGaugeGroup;
  @NonNull
  protected final TextView resetBtnText;
  @NonNull
  protected final AppCompatTextView statusOverload;
  @NonNull
  protected final ConstraintLayout timerBoxGroup;
  @NonNull
  protected final Button actionButton;

  protected BatteryDashboardBindingImpl(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, RYI818BGBatteryBayView batteryBay, AppCompatTextView voltageText,
      AppCompatTextView currentText, TextView powerText, View separator, ImageView batteryIcon,
      GeneratorSwitchCompat powerSwitch, ImageView statusIcon, TextView modeText, TextView timeText,
      ImageView alarmIcon, AppCompatTextView versionText, ConstraintLayout contentLayout,
      View footerDivider, Button resetButton, TextView hintText, TextView infoText,
      TextView warningText, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount, titleText, batteryBay, voltageText, currentText,
        powerText, separator, batteryIcon, powerSwitch, statusIcon, modeText, timeText, alarmIcon, versionText,
        contentLayout, footerDivider, resetButton, hintText, infoText, warningText, footerText);
    this.meterVoltageTv = voltageText;
    this.dashboardCurrentTv = currentText;
    this.meterWattsTv = powerText;
    this.powerBankIv = batteryIcon;
    this.signalGaugeGroup = modeText;
    this.resetBtnText = timeText;
    this.statusOverload = versionText;
    this.timerBoxGroup = contentLayout;
    this.actionButton = resetButton;
  }
}
