/*
 * Abstract binding base for a dashboard layout. It exposes the layout's nineteen views as public
 * final fields and keeps a GeneratorViewModel in batteryInfo. Applying that model to the views is
 * left to a subclass through setBatteryInfo. It declares no inflate helpers.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui2.GeneratorViewModel;

abstract public class GeneratorDashboardBinding extends ViewDataBinding {

    /**
     * Typed as the app.ui2 GeneratorViewModel, not the app.gen.screen one used by AutoIdleBinding.
     */
    protected GeneratorViewModel batteryInfo;

    /**
     * Views are stored unchanged. The labelSub argument lands in powerbankLabel, so that parameter
     * and its field have different names.
     */
    protected GeneratorDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView labelTitle, com.vallerix.gencontrol.views.BatteryStatusView batteryStatus, androidx.appcompat.widget.AppCompatTextView labelVoltage, androidx.appcompat.widget.AppCompatTextView labelCharge, android.widget.TextView labelSub, android.view.View divider, android.widget.ImageView iconPower, com.vallerix.generatorble.viewutils.GeneratorSwitchCompat switchGenerator, android.widget.ImageView iconStatus, android.widget.TextView labelStatusText, android.widget.TextView labelOutput, android.widget.ImageView iconAlert, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.view.View overlay, android.widget.Button actionButton, android.widget.TextView labelFooter, android.widget.TextView labelHint, android.widget.TextView labelNote, androidx.appcompat.widget.AppCompatTextView labelExtra) {
        // localFieldCount tells ViewDataBinding how many observable slots the subclass will
        // register through updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.labelTitle = labelTitle;
        this.batteryStatus = batteryStatus;
        this.labelVoltage = labelVoltage;
        this.labelCharge = labelCharge;
        this.powerbankLabel = labelSub;
        this.divider = divider;
        this.iconPower = iconPower;
        this.switchGenerator = switchGenerator;
        this.iconStatus = iconStatus;
        this.labelStatusText = labelStatusText;
        this.labelOutput = labelOutput;
        this.iconAlert = iconAlert;
        this.rootLayout = rootLayout;
        this.overlay = overlay;
        this.actionButton = actionButton;
        this.labelFooter = labelFooter;
        this.labelHint = labelHint;
        this.labelNote = labelNote;
        this.labelExtra = labelExtra;
    }
    public final androidx.appcompat.widget.AppCompatTextView labelTitle;
    public final com.vallerix.gencontrol.views.BatteryStatusView batteryStatus;
    public final androidx.appcompat.widget.AppCompatTextView labelVoltage;
    public final androidx.appcompat.widget.AppCompatTextView labelCharge;
    public final android.widget.TextView powerbankLabel;
    public final android.view.View divider;
    public final android.widget.ImageView iconPower;
    public final com.vallerix.generatorble.viewutils.GeneratorSwitchCompat switchGenerator;
    public final android.widget.ImageView iconStatus;
    public final android.widget.TextView labelStatusText;
    public final android.widget.TextView labelOutput;
    public final android.widget.ImageView iconAlert;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.view.View overlay;
    public final android.widget.Button actionButton;
    public final android.widget.TextView labelFooter;
    public final android.widget.TextView labelHint;
    public final android.widget.TextView labelNote;
    public final androidx.appcompat.widget.AppCompatTextView labelExtra;
    /**
     * This is the only model entry point; every view update driven by batteryInfo depends on the
     * subclass's implementation.
     */
    public abstract void setBatteryInfo(GeneratorViewModel batteryInfo);
}
