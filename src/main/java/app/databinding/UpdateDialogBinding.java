/*
 * Declares the binding for the update dialog layout: it keeps the list and two text views found
 * when the layout is inflated, and leaves the view-model setter to a subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.update.UpdateViewModel;

import com.vallerix.gencontrol.R;

public abstract class UpdateDialogBinding extends ViewDataBinding {

    /**
     * Filled in by the subclass's setUpdateViewModel; it is protected so the concrete binding can
     * read it.
     */
    protected UpdateViewModel viewModel;

    public final RecyclerView recyclerView;

    public final AppCompatTextView actionText;

    public final AppCompatTextView version;

    /**
     * The two text views are stored, in the order given, as actionText and version;
     * localFieldCount is passed to the base binding.
     */
    protected UpdateDialogBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, AppCompatTextView primaryTextView, AppCompatTextView secondaryTextView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.actionText = primaryTextView;
        this.version = secondaryTextView;
    }

    /**
     * Inflates with the app's default binding component.
     */
    public static UpdateDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
                                              boolean attachToRoot) {
        return UpdateDialogBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UpdateDialogBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
                                                           boolean attachToRoot, Object component) {
        // Inflates the update_dialog layout and returns its binding, attaching it to root only
        // when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.update_dialog, root, attachToRoot, component);
    }
    public abstract void setUpdateViewModel(UpdateViewModel updateViewModel);

}
