/*
 * Abstract data-binding class for the generator dashboard content layout. It holds the views that
 * the generated subclass resolves, plus a nullable GeneratorModel. The constructor receives the
 * views under layout-style parameter names and stores them under dashboard names. The parameter
 * order is therefore the contract with the subclass that calls it. All binding behaviour lives in
 * that subclass, which implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.views.BarGaugeView;
import com.vallerix.gencontrol.views.BlinkTextView;

import app.generator2.GeneratorModel;

public abstract class DashboardContentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView stateTextView;

  @NonNull
  public final AppCompatTextView infoTextView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final BarGaugeView barGaugeView;

  @NonNull
  public final AppCompatTextView gaugeLabel;

  @NonNull
  public final ImageView fuelIcon;

  @NonNull
  public final LinearLayout stopEngineLayout;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final ImageView moonIcon;

  @NonNull
  public final AppCompatTextView runTimeText;

  @NonNull
  public final BlinkTextView loadTextView;

  @NonNull
  public final ImageView pumpIcon;

  @NonNull
  public final AppCompatTextView fuelText;

  @NonNull
  public final BaseWarningBinding stopEngineBtn;

  // The name the gen-control dashboard (app.generator2.GeneratorFragment) reads it by.
  @NonNull
  public final BaseWarningBinding controls;

  @NonNull
  public final RelativeLayout singleModeSection;

  @NonNull
  public final ImageView hibernateIcon;

  @NonNull
  public final Button engineButton;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final BlinkTextView timerTextView;

  @NonNull
  public final ConstraintLayout timerLayout;

  @NonNull
  public final AppCompatTextView footerText;

  @Nullable
  protected GeneratorModel viewModel;

  /**
   * Argument order must match the subclass call exactly. For example, the fourth view argument,
   * gauge, becomes barGaugeView, and blinkingLabel and rootLayout become timerTextView and
   * timerLayout. Swapping two arguments of the same type still compiles but wires the wrong views.
   */
  protected DashboardContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerText, AppCompatTextView subHeaderText, ImageView statusIcon,
      BarGaugeView gauge, AppCompatTextView gaugeLabel, ImageView fuelIcon,
      LinearLayout sectionLayout, ImageView clockIcon, ImageView moonIcon,
      AppCompatTextView runTimeText, BlinkTextView blinkingText, ImageView pumpIcon,
      AppCompatTextView fuelText, BaseWarningBinding includedStatus,
      RelativeLayout singleModeSection, ImageView hibernateIcon, Button actionButton,
      TextView leftText, TextView rightText, BlinkTextView blinkingLabel,
      ConstraintLayout rootLayout, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateTextView = headerText;
    this.infoTextView = subHeaderText;
    this.statusIcon = statusIcon;
    this.barGaugeView = gauge;
    this.gaugeLabel = gaugeLabel;
    this.fuelIcon = fuelIcon;
    this.stopEngineLayout = sectionLayout;
    this.clockIcon = clockIcon;
    this.moonIcon = moonIcon;
    this.runTimeText = runTimeText;
    this.loadTextView = blinkingText;
    this.pumpIcon = pumpIcon;
    this.fuelText = fuelText;
    // stopEngineBtn and controls are both filled from the single includedStatus argument. They are
    // the same final object, so code reading either name sees the same included views.
    this.stopEngineBtn = includedStatus;
    this.controls = includedStatus;
    this.singleModeSection = singleModeSection;
    this.hibernateIcon = hibernateIcon;
    this.engineButton = actionButton;
    this.leftText = leftText;
    this.rightText = rightText;
    this.timerTextView = blinkingLabel;
    this.timerLayout = rootLayout;
    this.footerText = footerText;
  }

  public abstract void setViewModel(@Nullable GeneratorModel viewModel);

}
