/*
 * Holds the list and status views and the DeviceSelectionViewModel variable for a device list
 * layout. Subclasses fill the views through the constructor and implement setDeviceListViewModel.
 * The constructor takes the status text before the list, the reverse of the field order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.DeviceSelectionViewModel;

public abstract class DeviceListBinding extends ViewDataBinding {

    // views
    @NonNull public final RecyclerView deviceList;
    @NonNull public final TextView statusText;
    // variables
    protected DeviceSelectionViewModel mViewModel;

    protected DeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView statusText
        , RecyclerView deviceList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceList = deviceList;
        this.statusText = statusText;
    }
    public abstract void setDeviceListViewModel(@Nullable DeviceSelectionViewModel viewModel);
}
