/*
 * Declares the view references and the DashboardPresenter variable for bindings of a battery bay
 * layout; subclasses supply the views through the constructor and implement setBatteryModel. The
 * view fields are final and set once at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.ui2.DashboardPresenter;

import com.vallerix.gencontrol.views.RYI818BGBatteryBayView;

public abstract class BatteryBayBinding extends ViewDataBinding {

    // views
    @NonNull public final RYI818BGBatteryBayView batteryBay;
    @NonNull public final ImageView iconImage;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final Button secondaryButton;
    @NonNull public final Button startButton;
    // variables
    protected DashboardPresenter mBatteryModel;

    protected BatteryBayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView titleText
        , RYI818BGBatteryBayView batteryBay
        , ImageView iconImage
        , Button leftButton
        , Button rightButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryBay = batteryBay;
        this.iconImage = iconImage;
        this.titleText = titleText;
        // The leftButton argument becomes secondaryButton and rightButton becomes startButton, so
        // subclasses must pass the buttons in that order.
        this.secondaryButton = leftButton;
        this.startButton = rightButton;
    }
    public abstract void setBatteryModel(@Nullable DashboardPresenter batteryModel);
}
