/*
 * Fills WizardStep2Binding with the views of a warning screen and binds one thing: the subtitle's
 * styling, taken from the warning color in the ControlMode's ColorInfo. setViewModel marks bit 0x1
 * and invalidateAll bit 0x2. executeBindings reads the color when either bit is set and passes it,
 * with an accent-color drawable, to ViewBindingsKt.styleTextFromResource.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.R;

import app.ble.model.ViewBindingsKt;
import app.device.ColorInfo;
import app.device.ControlMode;

public class PoisonWarningBinding extends WizardStep2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id and stored in slots 4 to 7. Slots 0 to
        // 3 hold the root, the content layout, the subtitle and the view that backs the nested
        // button binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poison_warning_safety_tv, 4);
        sViewsWithIds.put(R.id.poison_warning_manual_tv, 5);
        sViewsWithIds.put(R.id.poison_warning_danger_tv, 6);
        sViewsWithIds.put(R.id.poison_warning_image_iv, 7);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ScrollView rootScroll;
    @NonNull
    private final LinearLayout contentLayout;
    @Nullable
    private final PairingButtonsBinding mboundView3;

    public PoisonWarningBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PoisonWarningBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow WizardStep2Binding's constructor order: title from slot 6, subtitle 2,
        // icon 7, first text 5, second text 4.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[2]
            , (ImageView) bindings[7]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            );
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Slot 3 may be empty, so the nested button binding is created only when a view was found
        // there.
        this.mboundView3 = bindings[3] != null ? PairingButtonsBinding.bind((View) bindings[3]) : null;
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full-rebind bit; it satisfies the 0x3 mask, so the subtitle is styled
            // on the first bind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (96 == variableId) {
            setViewModel((ControlMode) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the variable
     * @param viewModel the variable to set
     */
    @Override
    public void setViewModel(@Nullable ControlMode viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ControlMode viewModel = this.mViewModel;
        ColorInfo viewModelColorInfo = null;
        // Stays 0 when the model or its ColorInfo is null, and that 0 is what
        // styleTextFromResource then receives.
        int viewModelColorInfoWarningColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelColorInfo = viewModel.getColorInfo();
            }

            if (viewModelColorInfo != null) {
                viewModelColorInfoWarningColor = viewModelColorInfo.getWarningColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            AppCompatTextView subtitleTextView = this.subtitleText;
            // The accent color is converted to a drawable and passed as the third argument, after
            // the warning color.
            ViewBindingsKt.styleTextFromResource(subtitleTextView, viewModelColorInfoWarningColor, androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(subtitleTextView, R.color.colorAccent)));
        }
    }
}
