package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.DeviceListViewModel;

/**
 * Base binding for a page with an icon, an item list and an empty-state text.
 * setDeviceListViewModel is left to subclasses and accepts null.
 */
public abstract class AbstractRecyclerPageBinding extends ViewDataBinding {
    protected DeviceListViewModel adapterModel;

  public final ImageView iconImage;

  public final RecyclerView itemList;

  public final TextView emptyText;

  protected AbstractRecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconImage, RecyclerView itemList, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.itemList = itemList;
    this.emptyText = emptyText;
  }

  public abstract void setDeviceListViewModel(@Nullable DeviceListViewModel adapter);
}
