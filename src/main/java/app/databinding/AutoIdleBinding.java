/*
 * Abstract data-binding base for the fragment_autoidle layout. It keeps references to an icon, a
 * switch and a label, and holds the GeneratorViewModel that a subclass applies through
 * setViewModel. The static inflate methods create it from the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.gen.screen.GeneratorViewModel;

abstract public class AutoIdleBinding extends ViewDataBinding {

    protected GeneratorViewModel viewModel;

    /**
     * The switchGenerator argument is stored in the enabledSwitch field. localFieldCount tells
     * ViewDataBinding how many observable slots the subclass registers.
     */
    protected AutoIdleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView icon, com.vallerix.generatorble.viewutils.GeneratorSwitchCompat switchGenerator, androidx.appcompat.widget.AppCompatTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.enabledSwitch = switchGenerator;
        this.labelText = labelText;
    }
    public final android.widget.ImageView icon;
    public final com.vallerix.generatorble.viewutils.GeneratorSwitchCompat enabledSwitch;
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    public abstract void setViewModel(GeneratorViewModel viewModel);
    public static AutoIdleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AutoIdleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding created for fragment_autoidle is an AutoIdleBinding
        // subclass; otherwise it throws ClassCastException.
        return (AutoIdleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.vallerix.gencontrol.R.layout.fragment_autoidle, root, attachToRoot, bindingComponent);
    }
}
