/*
 * Binds a GeneratorViewModel to a switch and an image: the switch is enabled from connected,
 * checked from idle and wired to onToggle, and the image follows selectedMode. Setters and
 * observable callbacks only set bits in dirtyFlags and request a rebind; executeBindings takes and
 * clears the bits and refreshes only the views whose inputs changed. Observable slots 0, 1 and 2
 * are re-registered on each pass, so changes to the current model's fields come back through
 * onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapter;
import app.ble.model.ViewBindingsKt;
import app.gen.screen.GeneratorViewModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.vallerix.gencontrol.R;
import com.vallerix.generatorble.viewutils.GeneratorSwitchCompat;

public class FuelSwitchBinding extends AutoIdleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of two views to slots 3 and 4 of the array that mapBindings fills and the
     * constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.autoIdleImageView, 3);
        sViewsWithIds.put(R.id.fuelHeaderTextView, 4);
    }

    /**
     * Bits: 0x1 selectedMode changed, 0x2 connected changed, 0x4 idle changed, 0x8 model replaced,
     * 0x10 full refresh; guarded by this. Starts at -1, with every bit set, until invalidateAll
     * narrows it.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView genNameImageView;

    public FuelSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FuelSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[3]
                , (GeneratorSwitchCompat) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                );

        this.enabledSwitch.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.genNameImageView = (android.widget.ImageView) bindings[2];
        this.genNameImageView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies inside every mask in executeBindings, so the next pass re-reads all inputs
            // and touches every view.
            dirtyFlags = 0x10L;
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
        // Only variable id 96 is accepted; any other id returns false so the caller knows this
        // layout ignores it.
        if (96 == variableId) {
            setViewModel((GeneratorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GeneratorViewModel model) {
        this.viewModel = model;
        synchronized(this) {
            // 0x8 is in every per-view mask, so a new model recomputes the listener, image,
            // enabled and checked states.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 selectedMode, 1 connected, 2 idle;
        // other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeValue((ObservableInt) object, fieldId);
            case 1 :
                return onChangeChecked((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeValue(ObservableInt ObservableInt, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves dirtyFlags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecked(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change arriving while views update sets
        // a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GeneratorViewModel viewModel = this.viewModel;
        CheckedChangeListener viewModelOnToggle = null;
        int selectedModeGet = 0;
        boolean connectedGet = false;
        boolean enabledGet = false;

        if ((dirtyFlags & 0x1fL) != 0) {

            // The listener depends only on the model reference, so it is rebuilt only for 0x8 or
            // 0x10; with a null model it stays null and the switch loses its listener.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel::onToggle
                viewModelOnToggle = (((checkedChangeListener == null) ? (checkedChangeListener = new CheckedChangeListener()) : checkedChangeListener).setValue(viewModel));
            }

            if ((dirtyFlags & 0x19L) != 0) {
                ObservableInt selectedMode = null;
                if (viewModel != null) {
                    // read viewModel.selectedMode
                    selectedMode = viewModel.getSelectedMode();
                }
                // Re-registering moves observation to the current model's field; with null, slot 0
                // stops observing anything.
                updateRegistration(0, selectedMode);

                if (selectedMode != null) {
                    // read viewModel.selectedMode.get()
                    selectedModeGet = selectedMode.get();
                }
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableBoolean connected = null;
                if (viewModel != null) {
                    // read viewModel.connected
                    connected = viewModel.getConnected();
                }
                updateRegistration(1, connected);

                if (connected != null) {
                    // read viewModel.connected.get()
                    connectedGet = connected.get();
                }
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableBoolean enabled = null;
                if (viewModel != null) {
                    enabled = viewModel.getIdle();
                }
                updateRegistration(2, enabled);

                if (enabled != null) {
                    enabledGet = enabled.get();
                }
            }
        }
        // Example: if only connected fires, dirtyFlags is 0x2; 0x2 & 0x1a is nonzero so the
        // enabled state is refreshed, while 0x2 & 0x18, 0x19 and 0x1c are zero, so listener, image
        // and checked state stay as they are.
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingsKt.setViewEnabled(this.enabledSwitch, connectedGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // On a full pass this runs before setListeners, so the first checked state does not
            // reach onToggle; on later passes a real change of checked state does call the
            // attached listener.
            this.enabledSwitch.setChecked(enabledGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.enabledSwitch, viewModelOnToggle, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapter.setImageResource(this.genNameImageView, selectedModeGet);
        }
    }
    @Nullable
    private CheckedChangeListener checkedChangeListener;
    public  static class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        @Nullable
        private GeneratorViewModel value;
        public CheckedChangeListener setValue(@Nullable GeneratorViewModel value){
            this.value = value;
            // Returns null for a null model, so setListeners receives null and no listener is left
            // forwarding to a missing model.
            return (value == null) ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Forwards the toggled button and its new checked state to the model's onToggle.
            this.value.onToggle( arg0,arg1);
        }
    }
}
