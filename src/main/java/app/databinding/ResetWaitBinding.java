/*
 * Drives the reset screen from two models. The TelemetryController's active flag shows the wait
 * layouts and disables the title and retry button, and its currentLevel picks the extra icon. The
 * GenSelection's selected flag switches between an error-reset and an overloaded presentation.
 * Setters and the active-flag callback OR bits into dirtyFlags (0x1 active changed, 0x2 new view
 * model, 0x4 new state model, 0x8 full refresh) and request a rebind. executeBindings takes and
 * clears the mask under the lock, recomputes only values whose bits are set, then writes only the
 * views those bits cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.telemetry.GenSelection;
import app.telemetry.TelemetryController;
import app.binding2.ViewBindingAdapter;
import app.ble.model.ViewBindingsKt;

public class ResetWaitBinding extends ResetOverloadBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final com.velvaza.secretsauce.views.WaitLayout waitPrimary;
    private final com.velvaza.secretsauce.views.WaitLayout waitSecondary;
    private final android.view.View divider;
    private final androidx.appcompat.widget.AppCompatTextView labelStatus;
    private final androidx.appcompat.widget.AppCompatTextView labelMessage;

    public ResetWaitBinding(DataBindingComponent bindingComponent, View root) {
        // There are eleven slots, all found through binding tags since viewIds is null. Slot 0 is
        // the root; the others are passed to the superclass or kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIds));
    }

    private ResetWaitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for viewModel.active.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.waitPrimary = (com.velvaza.secretsauce.views.WaitLayout) bindings[3];
        this.waitPrimary.setTag(null);
        this.waitSecondary = (com.velvaza.secretsauce.views.WaitLayout) bindings[5];
        this.waitSecondary.setTag(null);
        this.divider = (android.view.View) bindings[7];
        this.divider.setTag(null);
        this.labelStatus = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.labelStatus.setTag(null);
        this.labelMessage = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.labelMessage.setTag(null);
        // The inherited views also have their tags cleared, after the superclass has stored them.
        this.titleText.setTag(null);
        this.retryButton.setTag(null);
        this.icon.setTag(null);
        this.message.setTag(null);
        this.extraIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x8, which falls inside all three masks 0xb, 0xc and 0xa, so every view
            // group is rewritten.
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
                return onChangeLoading((ObservableBoolean) tmpInstance, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Only property id 0 counts. It marks the active-dependent views (mask 0xb)
                    // dirty, but not currentLevel or the selection views.
                    dirtyFlags |= 0x1L;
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
        TelemetryController viewModel = this.viewModel;
        GenSelection stateModel = this.stateModel;
        java.lang.String labelMessageText = null;
        boolean stateModelSelected = false;
        boolean loading;
        boolean loadingGetViewModelNullingactive;
        int viewModelCurrentLevel;

        // Mask 0xb covers an active change, a new view model or a full refresh.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.ObservableBoolean viewModelNullingactive;
            if (viewModel != null) {
                // read viewModel.active
                viewModelNullingactive = viewModel.getActive();
            } else {
                viewModelNullingactive = null;
            }
            // Re-registers slot 0 on the current active flag so that later flips reach
            // onChangeLoading; a null view model passes null.
            updateRegistration(0, viewModelNullingactive);

            // read viewModel.active.get()
            loading = ((viewModelNullingactive) != (null)) ? viewModelNullingactive.get() : false;
            // read !loading
            loadingGetViewModelNullingactive = !loading;
            // read viewModel.currentLevel
            viewModelCurrentLevel = (dirtyFlags & 0xaL) != 0 && viewModel != null ? viewModel.getCurrentLevel() : 0;
        } else {
            viewModelCurrentLevel = 0;
            loading = false;
            loadingGetViewModelNullingactive = false;
        }

        // Mask 0xc covers a new state model or a full refresh. A null state model counts as not
        // selected.
        long stateDirtyFlags = dirtyFlags & 0xcL;
        boolean stateModelNotSelected;
        java.lang.String messageText;
        // Example: selected true picks the system_error_reset message and the
        // reset_error_instruction text. False, including a null state model, picks
        // system_overloaded and reset_instruction.
        if (stateDirtyFlags != 0) {
            if (stateModel != null) {
                // read stateModel.selected
                stateModelSelected = stateModel.getSelected();
            }
            if (stateDirtyFlags != 0) {
                if (stateModelSelected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            // read message.resources.getString(stateModel.selected ? R.string.system_error_reset : R.string.system_overloaded)
            messageText = message.getResources().getString(stateModelSelected ? com.vallerix.gencontrol.R.string.system_error_reset : com.vallerix.gencontrol.R.string.system_overloaded);
            // read labelMessage.resources.getString(stateModel.selected ? R.string.reset_error_instruction : R.string.reset_instruction)
            labelMessageText = labelMessage.getResources().getString(stateModelSelected ? com.vallerix.gencontrol.R.string.reset_error_instruction : com.vallerix.gencontrol.R.string.reset_instruction);
            // read !stateModel.selected
            stateModelNotSelected = !stateModelSelected;
        } else {
            messageText = null;
            stateModelNotSelected = false;
        }

        if ((dirtyFlags & 0xbL) != 0) {

            // Example: active true shows both wait layouts and disables titleText and retryButton.
            // A null view model reads as not active, so both stay enabled.
            ViewBindingsKt.setLoading(this.waitPrimary, loading);
            ViewBindingsKt.setLoading(this.waitSecondary, loading);
            this.titleText.setEnabled(loadingGetViewModelNullingactive);
            this.retryButton.setEnabled(loadingGetViewModelNullingactive);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Selected shows the divider, status label and retry button and hides the title and
            // icon; not selected does the reverse.
            ViewBindingAdapter.setVisible(this.divider, stateModelSelected);
            ViewBindingAdapter.setVisible(this.labelStatus, stateModelSelected);
            TextViewBindingAdapter.setText(this.labelMessage, labelMessageText);
            ViewBindingAdapter.setVisible(this.titleText, stateModelNotSelected);
            ViewBindingAdapter.setVisible(this.retryButton, stateModelSelected);
            ViewBindingAdapter.setVisible(this.icon, stateModelNotSelected);
            TextViewBindingAdapter.setText(this.message, messageText);
        }
        // currentLevel is read only when 0xa is set; when only active changed it stays 0 but is
        // never written. A null view model also passes 0.
        if ((dirtyFlags & 0xaL) != 0) {

            ViewBindingAdapter.setImageRes(this.extraIcon, viewModelCurrentLevel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 96 sets the view model and id 5 the state model; other ids return false.
        if (96 == variableId) {
            setViewModel((TelemetryController) variable);
        } else if (5 == variableId) {
            setStateModel((GenSelection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TelemetryController viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 refreshes both the active-dependent views and the level icon.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setStateModel(GenSelection stateModel) {
        this.stateModel = stateModel;
        synchronized (this) {
            // 0x4 refreshes only the selection-dependent views.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
}
