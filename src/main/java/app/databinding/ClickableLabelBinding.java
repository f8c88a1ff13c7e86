/*
 * Binds one clickable text view to a SettingType label and a SettingsItemClickListener. Each
 * setter stores its value, sets a dirty bit and requests a rebind. executeBindings then consumes
 * the bits: it writes the label's getValue() as the text and attaches the click callback on a full
 * refresh only. The click callback reads the current listener and label at click time, so a new
 * listener takes effect without touching the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.device.SettingType;
import ui.ItemClickListener;
import app.lightsettings.SettingsItemClickListener;

public class ClickableLabelBinding extends ClickableLabelBindingBase implements app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Bit 0x1 marks a new label, 0x2 a new listener and 0x4 a full refresh. The constructor's
     * invalidateAll replaces this all-ones start value with 0x4.
     */
    private long mDirtyFlags = -0x1L;

    public ClickableLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 makes mapBindings collect the single view of the layout into bindings[0].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ClickableLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 0 tells the base class there are no observable slots to watch, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[0]
            );
        this.headerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x4 lies in both the 0x4 and 0x5 masks of executeBindings,
            // so a full refresh sets both the listener and the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 96 and 80 are the same ids the two setters pass to notifyPropertyChanged; any other
        // id reports false.
        if (96 == variableId) {
            setLabelModel((SettingType) variable);
        }
        else if (80 == variableId) {
            setDetailsModel((SettingsItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetailsModel(@Nullable SettingsItemClickListener Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x2 is in no executeBindings mask, so a new listener changes no view; clicks
            // read the field directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    public void setLabelModel(@Nullable SettingType LabelModel) {
        this.state = LabelModel;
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
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // state
        SettingType state = this.state;
        // model
        ItemClickListener model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // With no listener set the click does nothing; the label may be null and is passed on as
        // is.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            // model.onItemClick(state)
            model.onItemClick(state);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a setter running during this pass sets
            // fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // state.getValue()
        int stateValue = 0;
        // state
        SettingType state = this.state;

        // Mask 0x5 means a new label or a full refresh; a null label leaves stateValue at 0.
        if ((dirtyFlags & 0x5L) != 0) {



                if (state != null) {
                    // read state.getValue()
                    stateValue = state.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The callback object never changes, so it is attached only on a full refresh.
            this.headerText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // setText(int) treats stateValue as a string resource id, not as a number to print.
            this.headerText.setText(stateValue);
        }
    }
}
