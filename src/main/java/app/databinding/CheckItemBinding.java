/*
 * Binds one device-update row to its views: a DevItem supplies a label, a version label, a product
 * name, a first-row flag and an observable selected flag, and a DevItemListener receives clicks.
 * The setters and the selected flag's change callback OR bits into mDirtyFlags and ask for a
 * rebind. executeBindings takes and clears those bits under the lock and refreshes only the views
 * whose inputs changed. Click listeners are attached on a full rebind (bit 8), which the
 * constructor starts through invalidateAll, and both route through _internalCallbackOnClick by id.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding2.ViewBindingAdapter;
import app.ble.model.ViewBindingsKt;
import androidx.appcompat.content.res.AppCompatResources;
import app.update.DevItem;
import app.update.DevItemListener;
import app.update.DevUpdateData;

public class CheckItemBinding extends CheckItemBindingBase
implements app.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener checkClickListener;
    private final ImageView checkIcon;
    // Dirty bits: 1 = selected flag, 2 = item, 4 = list handler, 8 = full rebind
    private long mDirtyFlags;
    private final FrameLayout frameContainer;
    private final View.OnClickListener rowClickListener;
    private final View rowView;
    private final AppCompatTextView statusView;
    private final AppCompatTextView subtitleView;
    private final AppCompatTextView titleView;

    public CheckItemBinding(DataBindingComponent f2, View view) {
        // mapBindings gathers the layout's 7 bound views into an array whose indices 0 to 6 the
        // private constructor casts below, with index 5 going to the base class as actionView.
        this(f2, view, ViewDataBinding.mapBindings(f2, view, 7, sIncludes, sViewsWithIds));
    }

    private CheckItemBinding(DataBindingComponent f2, View view, Object[] objectArray) {
        // The 1 is the number of observable fields this binding tracks; only field 0, the selected
        // flag, is registered in executeBindings.
        super(f2, view, 1, (AppCompatTextView)objectArray[5]);
        this.mDirtyFlags = -1L;
        this.actionView.setTag(null);
        this.frameContainer = (FrameLayout)objectArray[0];
        this.frameContainer.setTag(null);
        this.rowView = (View)objectArray[1];
        this.rowView.setTag(null);
        this.titleView = (AppCompatTextView)objectArray[2];
        this.titleView.setTag(null);
        this.subtitleView = (AppCompatTextView)objectArray[3];
        this.subtitleView.setTag(null);
        this.statusView = (AppCompatTextView)objectArray[4];
        this.statusView.setTag(null);
        this.checkIcon = (ImageView)objectArray[6];
        this.checkIcon.setTag(null);
        this.setRootTag(view);
        // Ids 1 and 2 must match the branches in _internalCallbackOnClick. Id 2 selects from the check icon,
        // and id 1 updates from the action view.
        this.checkClickListener = new app.generated.callback.OnClickListener(this, 2);
        this.rowClickListener = new app.generated.callback.OnClickListener(this, 1);
        // invalidateAll replaces the all-ones value with bit 8 alone, but every mask tested in
        // executeBindings includes bit 8, so the first pass still fills every view and attaches
        // both click listeners.
        this.invalidateAll();
    }

    private boolean onCheckedChanged(ObservableBoolean observableBoolean, int n) {
        // Only change id 0 marks the selected bit; any other id returns false, so the base class
        // schedules no rebind for it.
        if (n == 0) {
            CheckItemBinding checkItemBinding = this;
            synchronized (checkItemBinding) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long l;
        long l2;
        synchronized (this) {
            // Copying and clearing under the same lock the setters use means a change arriving
            // during this pass sets fresh bits for the next pass instead of being lost.
            l2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DevItem devItem = this.item;
        ObservableBoolean observableBoolean = null;
        String string;
        String string2;
        String string3;
        Drawable drawable;
        boolean bl = false;
        boolean bl2 = false;
        // 0xB covers bits 1, 2 and 8 (selected flag, item, full rebind); a list-handler change
        // alone (bit 4) skips this block.
        if ((l2 & 0xBL) != 0L) {
            boolean bl4;
            // 0xA covers item and full rebind; when only the selected flag changed, the texts stay
            // null here but are also not written, because the block below uses the same mask.
            if ((l2 & 0xAL) != 0L) {
                DevUpdateData devUpdateData;
                if (devItem != null) {
                    bl4 = devItem.isFirst();
                    devUpdateData = devItem.getData();
                    string = devItem.getLabel();
                    string2 = devItem.getVersionLabel();
                } else {
                    devUpdateData = null;
                    string = null;
                    string2 = null;
                    bl4 = false;
                }
                // The product name is null when either the item or its data is null.
                string3 = devUpdateData != null ? devUpdateData.getProductName() : null;
            } else {
                string3 = null;
                string = null;
                string2 = null;
                bl4 = false;
            }
            if (devItem != null) {
                observableBoolean = devItem.getSelected();
            }
            // Registering the current flag as field 0 replaces any earlier registration, so
            // toggling the new item's flag reaches onFieldChange.
            this.updateRegistration(0, observableBoolean);
            if (observableBoolean != null) {
                bl = observableBoolean.get();
            }
            if ((l2 & 0xBL) != 0L) {
                long l3 = bl ? 32L : 16L;
                l2 |= l3;
            }
            // For example a flag reading true picks the checked box; false, or no item at all,
            // picks the outline.
            drawable = AppCompatResources.getDrawable(this.checkIcon.getContext(), bl ? R.drawable.ic_check_box_checked : R.drawable.ic_check_box_outline);
            bl2 = bl4;
        } else {
            drawable = null;
            string3 = null;
            string = null;
            string2 = null;
        }
        // Only a full rebind reattaches the listeners, since they never change.
        if ((l2 & 8L) != 0L) {
            this.actionView.setOnClickListener(this.rowClickListener);
            this.checkIcon.setOnClickListener(this.checkClickListener);
        }
        // The title shows the version label, the subtitle the product name and the status the
        // label; the row is visible only for an item whose isFirst is true.
        if ((l = (long)(l2 & 0xAL)) != 0L) {
            ViewBindingAdapter.setVisible(this.rowView, bl2);
            TextViewBindingAdapter.setText(this.titleView, string2);
            TextViewBindingAdapter.setText(this.subtitleView, string3);
            TextViewBindingAdapter.setText(this.statusView, string);
        }
        if ((l = (long)(l2 & 0xBL)) != 0L) {
            ViewBindingsKt.setImageDrawable(this.checkIcon, drawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        CheckItemBinding checkItemBinding = this;
        synchronized (checkItemBinding) {
            if (this.mDirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        CheckItemBinding checkItemBinding = this;
        synchronized (checkItemBinding) {
            // Assigning 8 instead of OR-ing is enough because bit 8 is part of every mask
            // executeBindings tests.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // Field 0 is the only observable this binding registers.
        if (n != 0) {
            return false;
        }
        return this.onCheckedChanged((ObservableBoolean)object, n2);
    }

    @Override
    public final void _internalCallbackOnClick(int n, View object) {
        DevItem devItem;
        DevItemListener devItemListener;
        if (n != 1) {
            if (n != 2) return;
            devItem = this.item;
            devItemListener = this.listHandler;
            if (devItemListener == null) return;
            devItemListener.onItemSelected(devItem);
            return;
        }
        devItem = this.item;
        devItemListener = this.listHandler;
        if (devItemListener == null) return;
        devItemListener.onItemUpdate(devItem);
    }

    @Override
    public boolean setVariable(int n, Object object) {
        // 96 and 80 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (96 == n) {
            this.setItem((DevItem)object);
            return true;
        }
        if (80 != n) {
            return false;
        }
        this.setListHandler((DevItemListener)object);
        return true;
    }

    public void setListHandler(DevItemListener devItemListener) {
        // No mask in executeBindings includes bit 4, and the handler is read only at click time,
        // so setting it alone refreshes no view.
        this.listHandler = devItemListener;
        CheckItemBinding checkItemBinding = this;
        synchronized (checkItemBinding) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(80);
        super.requestRebind();
    }

    public void setItem(DevItem devItem) {
        // Bit 2 refreshes the texts, visibility and check drawable, and moves the field-0
        // registration to the new item's selected flag.
        this.item = devItem;
        CheckItemBinding checkItemBinding = this;
        synchronized (checkItemBinding) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(96);
        super.requestRebind();
    }
}
