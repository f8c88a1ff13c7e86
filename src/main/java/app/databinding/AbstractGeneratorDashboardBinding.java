/*
 * Holds every view of the power-bank generator dashboard layout as a final public field, filled
 * once by the protected constructor, plus a PowerBankViewModel2 slot for the subclass. Nothing
 * here reads or writes the views; the concrete binding passes them in after mapping the layout and
 * decides in setViewModel how they are updated. Header texts, fuel and battery readouts, status
 * icons, the generator switch, the power bars, guidelines and the footer are exposed so callers
 * can reach them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui2.PowerBankViewModel2;
import com.vallerix.gencontrol.views.PowerBarsView;
import com.vallerix.generatorble.viewutils.GeneratorSwitchCompat;

public abstract class AbstractGeneratorDashboardBinding extends ViewDataBinding {
  /**
   * This class has no getter for it and never assigns it; only subclasses or classes in this
   * package can write it.
   */
  protected PowerBankViewModel2 stateModel;

    @NonNull
  public final AppCompatTextView headerTitleText;

    @NonNull
  public final AppCompatTextView headerSubtitleText;

    @NonNull
  public final AppCompatTextView headerStatusText;

    /**
     * Filled from the infoText constructor argument.
     */
    @NonNull
  public final TextView value;

    @NonNull
  public final View dividerView;

    @NonNull
  public final ImageView statusImage;

    /**
     * Filled from the middleRightSwitch argument.
     */
    @NonNull
  public final GeneratorSwitchCompat generatorSwitch;

    @NonNull
  public final TextView fuelText;

    @NonNull
  public final TextView fuelLabelText;

    @NonNull
  public final ImageView fuelImage;

    @NonNull
  public final TextView batteryText;

    /**
     * Filled from batteryLabelText, while batteryLabel below comes from warningText and thirdText
     * from connectionText; follow the constructor, not the names, to find which view a field
     * holds.
     */
    @NonNull
  public final TextView subCaption;

    @NonNull
  public final ImageView batteryImage;

    @NonNull
  public final ImageView connectionImage;

    @NonNull
  public final ImageView warningImage;

    @NonNull
  public final TextView thirdText;

    @NonNull
  public final TextView batteryLabel;

    @NonNull
  public final ImageView outletImage;

    @NonNull
  public final PowerBarsView powerBars;

    @NonNull
  public final ImageView logoImage;

    @NonNull
  public final Guideline topGuideline;

    @NonNull
  public final Guideline bottomGuideline;

    @NonNull
  public final Guideline startGuideline;

    @NonNull
  public final Guideline endGuideline;

    @NonNull
  public final View separatorView;

    /**
     * Filled from the modeText argument.
     */
    @NonNull
  public final TextView hintText;

    @NonNull
  public final LinearLayout contentLayout;

    @NonNull
  public final Button actionButton;

    @NonNull
  public final TextView runtimeText;

    @NonNull
  public final TextView runtimeLabelText;

    @NonNull
  public final TextView wattsText;

    /**
     * Filled from the footerLayout argument.
     */
    @NonNull
  public final ConstraintLayout container;

    @NonNull
  public final AppCompatTextView footerText;

  /**
   * The arguments are positional: a caller that swaps two arguments of the same type, such as two
   * TextViews, still compiles but stores each view under the other's field. _localFieldCount goes
   * to ViewDataBinding unchanged.
   */
  protected AbstractGeneratorDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerTitleText, AppCompatTextView headerSubtitleText,
      AppCompatTextView headerStatusText, TextView infoText, View dividerView, ImageView statusImage,
      GeneratorSwitchCompat middleRightSwitch, TextView fuelText, TextView fuelLabelText,
      ImageView fuelImage, TextView batteryText, TextView batteryLabelText, ImageView batteryImage,
      ImageView connectionImage, ImageView warningImage, TextView connectionText, TextView warningText,
      ImageView outletImage, PowerBarsView powerBars, ImageView logoImage, Guideline topGuideline,
      Guideline bottomGuideline, Guideline startGuideline, Guideline endGuideline, View separatorView,
      TextView modeText, LinearLayout contentLayout, Button actionButton, TextView runtimeText,
      TextView runtimeLabelText, TextView wattsText, ConstraintLayout footerLayout,
      AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitleText = headerTitleText;
    this.headerSubtitleText = headerSubtitleText;
    this.headerStatusText = headerStatusText;
    this.value = infoText;
    this.dividerView = dividerView;
    this.statusImage = statusImage;
    this.generatorSwitch = middleRightSwitch;
    this.fuelText = fuelText;
    this.fuelLabelText = fuelLabelText;
    this.fuelImage = fuelImage;
    this.batteryText = batteryText;
    this.subCaption = batteryLabelText;
    this.batteryImage = batteryImage;
    this.connectionImage = connectionImage;
    this.warningImage = warningImage;
    this.thirdText = connectionText;
    this.batteryLabel = warningText;
    this.outletImage = outletImage;
    this.powerBars = powerBars;
    this.logoImage = logoImage;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.separatorView = separatorView;
    this.hintText = modeText;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.runtimeText = runtimeText;
    this.runtimeLabelText = runtimeLabelText;
    this.wattsText = wattsText;
    this.container = footerLayout;
    this.footerText = footerText;
  }

  /**
   * Left abstract, so each concrete binding decides how the model is stored and when the views are
   * refreshed.
   */
  public abstract void setViewModel(@Nullable PowerBankViewModel2 viewModel);
};
