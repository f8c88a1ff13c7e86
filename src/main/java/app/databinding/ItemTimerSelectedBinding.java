package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapter;
import app.shutdown.timer.SummaryItemModel;

/**
 * Binding of item_timer_selected: the selected row of the timer list, the row of item_timer without its click.
 * Bits: 0x1 a new model, 0x2 a full rebind.
 */
public class ItemTimerSelectedBinding extends DetailInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ItemTimerSelectedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemTimerSelectedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (76 == variableId) {
            setModel((SummaryItemModel) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable SummaryItemModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SummaryItemModel model = this.model;
        boolean modelShown = true;
        String modelTitle = null;
        String modelSubtitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelShown = !model.isHidden();
                modelTitle = model.getTitle();
                modelSubtitle = model.getSubtitle();
            }
            ViewBindingAdapter.setVisible(this.titleText, modelShown);
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
            ViewBindingAdapter.setVisible(this.subtitleText, modelShown);
            TextViewBindingAdapter.setText(this.subtitleText, modelSubtitle);
            ViewBindingAdapter.setVisible(this.valueText, modelShown);
        }
    }
}
