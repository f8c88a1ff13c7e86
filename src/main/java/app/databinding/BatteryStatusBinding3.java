/*
 * Abstract data binding base for a layout with a battery status view, an icon and two buttons. The
 * constructor only stores the four views handed in by a subclass, and that subclass decides how a
 * model passed to setBatteryModel reaches them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BatteryStatusBinding3 extends ViewDataBinding {

    // views
    public final com.vallerix.gencontrol.views.BatteryStatusView batteryStatus;
    public final android.widget.ImageView statusIcon;
    public final android.widget.Button primaryButton;
    public final android.widget.Button secondaryButton;
    /**
     * Held for subclasses; no code in this class reads it.
     */
    protected app.ui2.GeneratorViewModel batteryModel;

    protected BatteryStatusBinding3(Object _bindingComponent, View _root, int _localFieldCount, com.vallerix.gencontrol.views.BatteryStatusView batteryStatus, android.widget.ImageView statusIcon, android.widget.Button primaryButton, android.widget.Button secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryStatus = batteryStatus;
        this.statusIcon = statusIcon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setBatteryModel(@Nullable app.ui2.GeneratorViewModel batteryModel);

}
