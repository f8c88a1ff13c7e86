package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.device.HelpItem;
import ui.HelpItemListener;

/**
 * This is the base for the generated binding. labelText is final and set once; the model and
 * listener are bindable variables stored here for subclasses.
 */
public abstract class LabelBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    @Bindable
    protected HelpItem count;
    @Bindable
    protected HelpItemListener selection;

    protected LabelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView fuelName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = fuelName;
    }

}
