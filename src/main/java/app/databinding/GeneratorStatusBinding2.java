/*
 * Shows a signal-lost banner for a SignalLostState model. The container is visible only while
 * showSignalLostBanner is true and ignoreShowDialog is false, and the icon shows the model's
 * imageRes. Setters and the two observable callbacks set bits in dirtyFlags; executeBindings
 * clears them under the lock, reads the model and updates only the views whose bits are set. Bits
 * 0x1 and 0x2 mark the two ObservableBooleans, 0x4 a new model and 0x8 a full refresh. 0x10 and
 * 0x20 record, in the local copy only, whether the banner flag was false or true.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.model.SignalLostState;
import app.binding2.ViewBindingAdapter;

public class GeneratorStatusBinding2 extends TwoTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        // Slots 2 and 3 are found by view id rather than by binding tag. They are handed to the
        // superclass as its two text views.
        viewIds = new SparseIntArray();
        viewIds.put(com.vallerix.gencontrol.R.id.unpairGenerators, 2);
        viewIds.put(com.vallerix.gencontrol.R.id.scanAgain, 3);
    }

    // views
    private final android.widget.FrameLayout container;
    private final androidx.appcompat.widget.AppCompatImageView icon;

    public GeneratorStatusBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private GeneratorStatusBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for showSignalLostBanner and 1 for ignoreShowDialog.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object tmpInstance, int fieldId) {
        switch (index) {
            case 0: {
                return onChangeStatus((ObservableBoolean) tmpInstance, fieldId);
            }
            case 1: {
                return onChangeDetail((ObservableBoolean) tmpInstance, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeStatus(ObservableBoolean status, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    private boolean onChangeDetail(ObservableBoolean detail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declarations
        boolean statusGet = false;
        boolean detailGet = false;
        androidx.databinding.ObservableBoolean status = null;
        androidx.databinding.ObservableBoolean detail = null;
        int modelImageRes = 0;
        boolean statusBannerVisibleDetailGetFalseStatusGetDetailGetFalse = false;
        SignalLostState model = this.mModel;
        if ((dirtyFlags & 0xfL) != 0) {

            // read model.showSignalLostBanner
            status = (model != null) ? model.getShowSignalLostBanner() : null;
            updateRegistration(0, status);

            // read status.get()
            statusGet = ((status) != (null)) ? status.get() : false;

            // Tags the local mask with 0x20 when the banner flag is true and 0x10 when it is
            // false, so the ignoreShowDialog read below runs only while the banner would show.
            if((dirtyFlags & 0xfL) != 0) {
                if(statusGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // imageRes is reread only for a new model or a full refresh (0xc), not when either
            // observable flips.
            if ((dirtyFlags & 0xcL) != 0) {

                    // read model.imageRes
                    modelImageRes = (model != null) ? model.getImageRes() : 0;
            }
        }

        if ((dirtyFlags & 0x20L) != 0) {

                // read model.ignoreShowDialog
                detail = (model != null) ? model.getIgnoreShowDialog() : null;
                // Slot 1 is updated only when the banner flag is true.
                updateRegistration(1, detail);

                // read !detail.get()
                detailGet = !(((detail) != (null)) ? detail.get() : false);
        }

        // Example: banner true and ignore false gives true; banner true and ignore true gives
        // false. Banner false gives false without reading ignore. A null model reads as banner
        // false and hides the container.
        if ((dirtyFlags & 0xfL) != 0) {

                // read status.get() ? !detail.get() : false
                statusBannerVisibleDetailGetFalseStatusGetDetailGetFalse = statusGet ? detailGet : false;
        }

        if ((dirtyFlags & 0xfL) != 0) {

            ViewBindingAdapter.setVisible(this.container, statusBannerVisibleDetailGetFalseStatusGetDetailGetFalse);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null model passes resource id 0.
            ViewBindingAdapter.setImageRes(this.icon, modelImageRes);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 96 is the only variable this layout accepts.
        if (96 == variableId) {
            setModel((SignalLostState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(SignalLostState model) {
        // mModel is inherited. Setting 0x4 makes the next pass reread every value, since 0x4 falls
        // within both 0xf and 0xc.
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
}
