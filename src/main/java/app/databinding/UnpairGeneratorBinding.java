/*
 * Abstract data binding base for the unpair-generator fragment layout. It holds eight views passed
 * in by a subclass and two variable slots, an InverterViewModel and a SourcePair, which subclasses
 * fill through the abstract setters. The static inflate methods create the concrete binding for
 * R.layout.fragment_unpair_generator through the data binding runtime, using the default binding
 * component unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class UnpairGeneratorBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageView primaryIcon;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView valueText;
    public final androidx.appcompat.widget.AppCompatTextView unitText;
    public final androidx.appcompat.widget.AppCompatTextView secondaryValueText;
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    public final android.widget.ImageView secondaryIcon;
    public final android.widget.ImageView tertiaryIcon;
    /**
     * Stored by a subclass's setGeneratorViewModel and read in that subclass's rebind pass; this
     * class never reads it.
     */
    protected app.model.InverterViewModel mGeneratorViewModel;
    protected app.lightsettings.SourcePair mUiModel;

    protected UnpairGeneratorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView primaryIcon, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView valueText, androidx.appcompat.widget.AppCompatTextView unitText, androidx.appcompat.widget.AppCompatTextView secondaryValueText, androidx.appcompat.widget.AppCompatTextView labelText, android.widget.ImageView secondaryIcon, android.widget.ImageView tertiaryIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryIcon = primaryIcon;
        this.titleText = titleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.secondaryValueText = secondaryValueText;
        this.labelText = labelText;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
    }

    public abstract void setGeneratorViewModel(@Nullable app.model.InverterViewModel generatorViewModel);

    public abstract void setUiModel(@Nullable app.lightsettings.SourcePair uiModel);

    @NonNull
    public static UnpairGeneratorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so both forms produce the same kind
        // of binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UnpairGeneratorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the runtime returns a subclass of this type for this layout id; any
        // other class throws ClassCastException.
        return (UnpairGeneratorBinding) inflateInternal(inflater, com.vallerix.gencontrol.R.layout.fragment_unpair_generator, root, attachToRoot, bindingComponent);
    }

}
