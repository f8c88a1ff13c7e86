/*
 * Concrete binding for a FrameLayout dialog body driven by a StartEngineContract. Two hint
 * integers become the text of two text views, a locked flag turns a progress bar on and three
 * other views off, and the contract's onTouch handler becomes the status view's touch listener.
 * bindViewModel stores the contract and sets bit 0x8. Each of the three observables the contract
 * exposes has its own observer slot, so a change marks only its own bit. executeBindings
 * re-fetches only what is stale and updates the matching views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProgressCounterBinding extends ShutDownEngineDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView secondaryText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView primaryText;
    @NonNull
    private final android.widget.ProgressBar progressBar2;
    // listeners
    @Nullable
    private OnTouchImpl mOnTouchViewModelOnTouchAndroidxDatabindingAdaptersViewBindingAdapterOnTouch;

    public ProgressCounterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("UnsafeOptInUsageError")
    private ProgressCounterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields give observer slots 0 to 2 for pressHint, engineHint and
        // buttonLocked, as onFieldChange shows.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.widget.ProgressBar) bindings[3]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing each tag after mapping removes the marker the runtime used to locate that view
        // during mapBindings.
        this.mboundView0.setTag(null);
        this.secondaryText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.secondaryText.setTag(null);
        this.primaryText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.primaryText.setTag(null);
        this.progressBar2 = (android.widget.ProgressBar) bindings[4];
        this.progressBar2.setTag(null);
        this.startTextView.setTag(null);
        this.statusTextView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x10 is the full-rebind bit and every mask in executeBindings includes it,
                    // so the next pass rereads all three observables and the touch handler.
                    mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included layouts here, so only this binding's own bits count as pending
        // work.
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
        // Only id 96 is handled; any other id returns false and leaves the contract unchanged.
        if (96 == variableId) {
            bindViewModel((app.shutdown.StartEngineContract) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void bindViewModel(@Nullable app.shutdown.StartEngineContract viewModel) {
        this.mEngineDialogBar = viewModel;
        synchronized (this) {
            // Bit 0x8 is in each of the 0x19, 0x1a, 0x1c and 0x18 masks, so a new contract
            // re-reads and re-registers all three observables and rebuilds the touch listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEngineDialogBarPressHint((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeEngineDialogBarEngineHint((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeEngineDialogBarButtonLocked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEngineDialogBarPressHint(androidx.databinding.ObservableInt EngineDialogBarPressHint, int fieldId) {
        // Only a field-0 notification, which ObservableInt and ObservableBoolean send when set,
        // marks the bit; any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEngineDialogBarEngineHint(androidx.databinding.ObservableInt EngineDialogBarEngineHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEngineDialogBarButtonLocked(androidx.databinding.ObservableBoolean EngineDialogBarButtonLocked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that lands while the
            // views are updated sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxEngineDialogBarPressHint = 0;
        androidx.databinding.ObservableInt engineDialogBarEngineHint = null;
        int androidxDatabindingViewDataBindingSafeUnboxEngineDialogBarEngineHint = 0;
        app.shutdown.StartEngineContract engineDialogBar = mEngineDialogBar;
        androidx.databinding.ObservableInt engineDialogBarPressHint = null;
        OnTouchImpl engineDialogBarOnTouchAndroidxDatabindingAdaptersViewBindingAdapterOnTouch = null;
        androidx.databinding.ObservableBoolean engineDialogBarButtonLocked = null;
        boolean engineDialogBarButtonLockedGet = false;
        boolean engineDialogBarButtonLockedInverseAndroidxDatabindingViewDataBindingSafeUnboxEngineDialogBarButtonLocked = false;

        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x19 means a full rebind, a new contract or a pressHint change. For example, if
                // only pressHint was set, dirtyFlags is 0x1, so only this block and the
                // primaryText update below run.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (engineDialogBar != null) {
                            // read engineDialogBar.pressHint
                            engineDialogBarPressHint = engineDialogBar.getPressHint();
                        }
                        // Registering slot 0 on the current observable, or clearing it when the
                        // observable is null, routes later pressHint changes to
                        // onChangeEngineDialogBarPressHint.
                        updateRegistration(0, engineDialogBarPressHint);


                        // With a null contract or a null observable, the unboxed value stays at
                        // its default of 0.
                        if (engineDialogBarPressHint != null) {
                            // read engineDialogBar.pressHint.get()
                            androidxDatabindingViewDataBindingSafeUnboxEngineDialogBarPressHint = engineDialogBarPressHint.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (engineDialogBar != null) {
                            // read engineDialogBar.engineHint
                            engineDialogBarEngineHint = engineDialogBar.getEngineHint();
                        }
                        updateRegistration(1, engineDialogBarEngineHint);


                        if (engineDialogBarEngineHint != null) {
                            // read engineDialogBar.engineHint.get()
                            androidxDatabindingViewDataBindingSafeUnboxEngineDialogBarEngineHint = engineDialogBarEngineHint.get();
                        }
                }
                // 0x1c covers buttonLocked. The inverse is computed once here and shared by the
                // three views that switch off while the button is locked.
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (engineDialogBar != null) {
                            // read engineDialogBar.buttonLocked
                            engineDialogBarButtonLocked = engineDialogBar.getButtonLocked();
                        }
                        updateRegistration(2, engineDialogBarButtonLocked);


                        if (engineDialogBarButtonLocked != null) {
                            // read engineDialogBar.buttonLocked.get()
                            engineDialogBarButtonLockedGet = engineDialogBarButtonLocked.get();
                        }


                        // read !engineDialogBar.buttonLocked.get()
                        engineDialogBarButtonLockedInverseAndroidxDatabindingViewDataBindingSafeUnboxEngineDialogBarButtonLocked = !engineDialogBarButtonLockedGet;
                }
                // The touch handler depends only on the contract, so it is refreshed only on a new
                // contract or a full rebind (0x18).
                if ((dirtyFlags & 0x18L) != 0) {
                        // With a null contract the local stays null, and the status view then
                        // loses its touch listener below.
                        if (engineDialogBar != null) {
                                // read engineDialogBar::onTouch
                                engineDialogBarOnTouchAndroidxDatabindingAdaptersViewBindingAdapterOnTouch = (((mOnTouchViewModelOnTouchAndroidxDatabindingAdaptersViewBindingAdapterOnTouch == null) ? (mOnTouchViewModelOnTouchAndroidxDatabindingAdaptersViewBindingAdapterOnTouch = new OnTouchImpl()) : mOnTouchViewModelOnTouchAndroidxDatabindingAdaptersViewBindingAdapterOnTouch).setValue(engineDialogBar));
                        }
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // the hints are string resource ids
            this.secondaryText.setText(androidxDatabindingViewDataBindingSafeUnboxEngineDialogBarEngineHint);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.primaryText.setText(androidxDatabindingViewDataBindingSafeUnboxEngineDialogBarPressHint);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Example: buttonLocked true gives progressBar2 true and the other three views false.
            // A null contract or observable gives the reverse, with progressBar2 false.
            app.binding2.ViewBindingAdapter.setVisible(this.progressBar2, engineDialogBarButtonLockedGet);
            app.binding2.ViewBindingAdapter.setVisible(this.startTextView, engineDialogBarButtonLockedInverseAndroidxDatabindingViewDataBindingSafeUnboxEngineDialogBarButtonLocked);
            app.binding2.ViewBindingAdapter.setVisible(this.statusTextView, engineDialogBarButtonLockedInverseAndroidxDatabindingViewDataBindingSafeUnboxEngineDialogBarButtonLocked);
            app.binding2.ViewBindingAdapter.setVisible(this.progressBar, engineDialogBarButtonLockedInverseAndroidxDatabindingViewDataBindingSafeUnboxEngineDialogBarButtonLocked);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.statusTextView.setOnTouchListener(engineDialogBarOnTouchAndroidxDatabindingAdaptersViewBindingAdapterOnTouch);
        }
    }
    // Listener Stub Implementations
    public static class OnTouchImpl implements android.view.View.OnTouchListener {
        private app.shutdown.StartEngineContract value;
        public OnTouchImpl setValue(app.shutdown.StartEngineContract value) {
            this.value = value;
            // Returning null for a null contract lets the caller install no listener at all,
            // rather than one that would forward to nothing.
            return value == null ? null : this;
        }
        @Override
        public boolean onTouch(android.view.View view, android.view.MotionEvent event) {
            // Returns the contract's result, which tells the view whether the touch was consumed.
            return this.value.onTouch(view, event);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): engineDialogBar.pressHint
        flag 1 (0x2L): engineDialogBar.engineHint
        flag 2 (0x4L): engineDialogBar.buttonLocked
        flag 3 (0x8L): engineDialogBar
        flag 4 (0x10L): null
    flag mapping end*/
}
