/*
 * Binds an UpdateViewModel to an update dialog: title and message come from the current
 * UpdateState2, the visibility of the progress bar, content, list and action text follows that
 * state, and the list adapter and two click actions come from the model itself. One observable
 * slot watches the model's state field; its changes set one dirty bit, while replacing the model
 * sets another, and executeBindings uses the bits to skip rebuilding the adapter and click actions
 * when only the state changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ViewBindingAdapter;
import app.update.UpdateState2;
import app.update.UpdateViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.List;

public class StatusListBinding extends UpdateDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 state field changed, 0x2 model replaced, 0x4 full refresh; guarded by this. Starts
     * at -1 until invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView messageText;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public StatusListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are mapped; the base constructor takes slots 3, 6 and 7 and this class keeps
        // 0, 1, 2, 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private StatusListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, used only for the state field.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                );

        this.recyclerView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.messageText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.messageText.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[5];
        this.contentLayout.setTag(null);
        this.actionText.setTag(null);
        this.version.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside both masks in executeBindings, so the next pass redraws every view
            // and rebuilds the adapter and click actions.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 96 is accepted; other ids return false and the value is not stored.
        if (96 == variableId) {
            setUpdateViewModel((UpdateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUpdateViewModel(@Nullable UpdateViewModel model) {
        this.viewModel = model;
        synchronized(this) {
            // 0x2 makes the next pass re-read itemBinding, items and both click targets as well as
            // the state.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeList((ObservableField<UpdateState2>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeList(ObservableField<UpdateState2> state, int fieldId) {
        // Only fieldId 0 counts as a change to the watched state field.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps a change made during binding from
        // being lost; it sets a new bit and requests another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UpdateViewModel viewModel = this.viewModel;
        UpdateState2 state = null;
        ItemBinding itemBinding = null;
        List items = null;
        SecondActionRunnable viewModelOnActionClicked = null;
        ActionRunnable viewModelRefreshView = null;
        int titleRes = 0;
        int messageRes = 0;
        boolean isUpdate = false;
        boolean checking = false;
        boolean notChecking = false;
        boolean updateAll = false;

        if ((dirtyFlags & 0x7L) != 0) {

            // itemBinding and items are read only for 0x2 or 0x4 and are not observed, so
            // replacing them inside the model has no effect until the next such pass.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel.itemBinding
                itemBinding = viewModel.getItemBinding();
                // read viewModel.items
                items = viewModel.getItems();
                // read viewModel::onActionClicked
                viewModelOnActionClicked = ((secondActionRunnable == null) ? (secondActionRunnable = new SecondActionRunnable()) : secondActionRunnable).setValue(viewModel);
                // read viewModel::refreshView
                viewModelRefreshView = ((secondRunnable == null) ? (secondRunnable = new ActionRunnable()) : secondRunnable).setValue(viewModel);
            }

            ObservableField<UpdateState2> viewModelState = null;
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Runs on every pass, since every bit is within 0x7, keeping slot 0 on the current
            // model's state field; with null it stops observing.
            updateRegistration(0, viewModelState);

            if (viewModelState != null) {
                // read viewModel.state.get()
                state = viewModelState.get();
            }

            // A null state counts as not checking, so with no model the content is shown and the
            // progress bar, list and action text are hidden.
            notChecking = state != UpdateState2.CHECKING;
            checking = state == UpdateState2.CHECKING;
            updateAll = state == UpdateState2.UPDATE_ALL;

            // With a null state, isUpdate stays false and both resource ids stay 0.
            if (state != null) {
                isUpdate = state.isUpdate();
                messageRes = state.getMessageRes();
                titleRes = state.getTitleRes();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: state CHECKING gives checking true and notChecking false, so the progress
            // bar shows and the content layout hides; the list shows only for UPDATE_ALL.
            ViewBindingAdapter.setVisible(this.recyclerView, updateAll);
            this.titleText.setText(titleRes);
            this.messageText.setText(messageRes);
            ViewBindingAdapter.setVisible(this.progressBar, checking);
            ViewBindingAdapter.setVisible(this.contentLayout, notChecking);
            ViewBindingAdapter.setVisible(this.actionText, isUpdate);
        }
        // Example: a state change alone leaves dirtyFlags at 0x1, and 0x1 & 0x6 is zero, so the
        // adapter and click actions are left as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, items, null, null, null, null);
            // actionText runs the model's refreshView and version runs its onActionClicked,
            // through the cached runnables.
            ViewBindingAdapter.setClickAction(this.actionText, viewModelRefreshView);
            ViewBindingAdapter.setClickAction(this.version, viewModelOnActionClicked);
        }
    }
    @Nullable
    private ActionRunnable secondRunnable;
    @Nullable
    private SecondActionRunnable secondActionRunnable;
    /**
     * Runnable objects are cached and reused across passes; setValue only swaps the target model
     * and returns null for a null model, so no runnable is passed then.
     */
    public  static class ActionRunnable implements java.lang.Runnable{
        @Nullable
        private UpdateViewModel value;
        public ActionRunnable setValue(@Nullable UpdateViewModel value){
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void run() {
            this.value.refreshView();
        }
    }
    /**
     * Same pattern as ActionRunnable, but run calls onActionClicked.
     */
    public  static class SecondActionRunnable implements java.lang.Runnable{
        @Nullable
        private UpdateViewModel value;
        public SecondActionRunnable setValue(@Nullable UpdateViewModel value){
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void run() {
            this.value.onActionClicked();
        }
    }
}
