/*
 * Base binding for the fragment_help layout, exposing the helpList view and the HelpViewModel
 * variable. Its static inflate methods create the concrete binding. inflate passes the default
 * binding component on to inflateWithComponent, which hands the layout to inflateInternal and
 * casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerix.gencontrol.R;

import ui.HelpViewModel;

public abstract class HelpFragmentBinding extends ViewDataBinding {

    // views
    @NonNull public final RecyclerView helpList;
    // variables
    protected HelpViewModel mHelpViewModel;

    protected HelpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView helpList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.helpList = helpList;
    }
    public abstract void setHelpViewModel(@Nullable HelpViewModel helpViewModel);

    @NonNull
    public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HelpFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only when inflateInternal returns a subclass of this type, such as
        // HelpListBinding; any other binding type throws ClassCastException.
        return (HelpFragmentBinding) ViewDataBinding
            .inflateInternal(inflater, R.layout.fragment_help, root, attachToRoot, bindingComponent);
    }
}
