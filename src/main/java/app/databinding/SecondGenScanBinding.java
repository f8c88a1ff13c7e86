/*
 * Binds the second-generator selection screen to a SecondGenViewModel. setModel marks the model
 * dirty, and executeBindings then reads the model's icons, title and click stubs plus three
 * observables (single selection, text colour, scan enabled), registering them as local fields 0 to
 * 2. A later change to one observable sets only its own bit, so only the views that depend on it
 * are rewritten. The toolbar included at slot 10 is invalidated, checked and executed together
 * with this binding. The click stubs forward taps to selectSingle and selectParallel on the model
 * held at bind time.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding2.ViewBindingAdapter;
import app.ble.model.ViewBindingsKt;
import app.addgen.SecondGenViewModel;

public class SecondGenScanBinding extends MainLayoutBinding  {

    /**
     * Slot 0 includes toolbar_with_logo at slot 10, which is held as mboundView01.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new java.lang.String[] {"toolbar_with_logo"},
            new int[] {10},
            new int[] {com.vallerix.gencontrol.R.layout.toolbar_with_logo});
        // Ids map to slots 11 to 18. Slots 1 to 9 hold views reached through their binding tags,
        // and the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.scanningSecondGenIv, 11);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.addSecondGenNextBtn, 12);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.guideline, 13);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.guideline3, 14);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.guideline4, 15);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.guideline2, 16);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.customFontTextView3, 17);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.selectModeGenBtn, 18);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatTextView selectModeText;
    /**
     * Binding of the included toolbar, checked, invalidated and executed along with this one.
     */
    @androidx.annotation.NonNull
    private final ToolbarLayoutBinding mboundView01;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 6 takes the parallel icon and the parallel click stub and is marked when single is not
     * selected; slot 8 below takes the single icon and the opposite marking.
     */
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView6;
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView8;
    // variables
    @androidx.annotation.Nullable
    private SelectSingleRunnable mSelectSingleListener;
    /**
     * Both click stubs are created on the first bind with a model and reused afterwards; setValue
     * swaps in the current model.
     */
    @androidx.annotation.Nullable
    private SelectParallelRunnable mSelectParallelListener;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;

    public SecondGenScanBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SecondGenScanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields hold the observables singleSelected, colorRes and scanEnabled. The
        // view arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Tags are cleared on every view that executeBindings writes to.
        this.icon.setTag(null);
        this.mboundView01 = (ToolbarLayoutBinding) bindings[10];
        // Links the toolbar binding so its rebind requests go through this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.selectModeText = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.selectModeText.setTag(null);
        this.frameContainer.setTag(null);
        this.constraintRoot.setTag(null);
        this.captionText.setTag(null);
        this.rightIcon.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask in executeBindings (0x18, 0x19, 0x1a, 0x1c), so a
                // full invalidate rewrites every bound view.
                mDirtyFlags = 0x10L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 96 is the id of the model variable
        if (96 == variableId) {
            setModel((SecondGenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@androidx.annotation.Nullable SecondGenViewModel Model) {
        // Sets 0x8, which like 0x10 lies inside every mask, so a new model rewrites all views and
        // re-registers its three observables. The model itself is never observed.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar keeps its own lifecycle owner, so the owner is forwarded to it.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 (singleSelected) sets 0x1, field 1 (colorRes) sets 0x2 and field 2
        // (scanEnabled) sets 0x4. Each handler reacts only to fieldId 0, a whole-observable
        // change, and a true return schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStateEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeValue((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateEnabled(androidx.databinding.ObservableBoolean ModelSingleSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValue(androidx.databinding.ObservableField<java.lang.Integer> ModelColorRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.databinding.ObservableBoolean ModelMScanEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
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
            // Snapshot and clear under the lock, so changes arriving during the pass set bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SecondGenViewModel model = mModel;
        int parallelIconRes;
        boolean singleSelected;
        boolean singleSelectedNot;
        SelectParallelRunnable selectParallelListener;
        boolean scanEnabledNot;
        int secondIconRes;
        SelectSingleRunnable selectSingleListener;
        int colorRes;
        int firstIconRes;
        int titleRes;
        boolean scanEnabled;
        int singleIconRes;
        // flags: 0x1 singleSelected, 0x2 colorRes, 0x4 scanEnabled, 0x8 model, 0x10 all
        if ((dirtyFlags & 0x1fL) != 0) {
            // Icons, title and click stubs depend only on the model, so 0x18 (model or full
            // invalidate) guards them. An observable's bit alone leaves them at defaults that are
            // never applied, because their write block uses the same mask.
            if ((dirtyFlags & 0x18L) != 0) {
                Integer modelParallelIconRes;
                Integer modelFirstIconRes;
                Integer modelSecondIconRes;
                Integer modelTitleRes;
                Integer modelSingleIconRes;
                if (model != null) {
                    if (mSelectSingleListener == null) {
                        mSelectSingleListener = new SelectSingleRunnable();
                    }
                    // setValue returns this only for a non-null model, and the model is non-null
                    // here, so the stub becomes the click listener.
                    selectSingleListener = mSelectSingleListener.setValue(model);
                    modelParallelIconRes = model.getParallelIconRes();
                    modelFirstIconRes = model.getFirstIconRes();
                    modelSecondIconRes = model.getSecondIconRes();
                    if (mSelectParallelListener == null) {
                        mSelectParallelListener = new SelectParallelRunnable();
                    }
                    selectParallelListener = mSelectParallelListener.setValue(model);
                    modelTitleRes = model.getTitleRes();
                    modelSingleIconRes = model.getSingleIconRes();
                } else {
                    selectSingleListener = null;
                    modelParallelIconRes = null;
                    selectParallelListener = null;
                    modelFirstIconRes = null;
                    modelSecondIconRes = null;
                    modelTitleRes = null;
                    modelSingleIconRes = null;
                }
                // safeUnbox turns a null Integer into 0, so a null model gives resource ids of 0.
                parallelIconRes = ViewDataBinding.safeUnbox(modelParallelIconRes);
                firstIconRes = ViewDataBinding.safeUnbox(modelFirstIconRes);
                secondIconRes = ViewDataBinding.safeUnbox(modelSecondIconRes);
                titleRes = ViewDataBinding.safeUnbox(modelTitleRes);
                singleIconRes = ViewDataBinding.safeUnbox(modelSingleIconRes);
            } else {
                selectSingleListener = null;
                parallelIconRes = 0;
                selectParallelListener = null;
                firstIconRes = 0;
                secondIconRes = 0;
                titleRes = 0;
                singleIconRes = 0;
            }
            // A singleSelected change sets only 0x1, so only this block and its write block run:
            // 0x19 & 0x1 is nonzero, while 0x18, 0x1a and 0x1c masked with 0x1 are all zero.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableBoolean modelSingleSelected;
                if (model != null) {
                    modelSingleSelected = model.getSingleSelected();
                } else {
                    modelSingleSelected = null;
                }
                // Re-pointed each time so the observer follows the current model's observable;
                // null drops the old registration.
                updateRegistration(0, modelSingleSelected);
                if (modelSingleSelected != null) {
                    singleSelected = modelSingleSelected.get();
                } else {
                    singleSelected = false;
                }
                singleSelectedNot = !singleSelected;
            } else {
                singleSelected = false;
                singleSelectedNot = false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<Integer> modelColorRes;
                if (model != null) {
                    modelColorRes = model.getColorRes();
                } else {
                    modelColorRes = null;
                }
                updateRegistration(1, modelColorRes);
                // A null observable and a null value both give colour 0.
                colorRes = ViewDataBinding.safeUnbox(modelColorRes != null ? modelColorRes.get() : null);
            } else {
                colorRes = 0;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableBoolean modelScanEnabled;
                if (model != null) {
                    modelScanEnabled = model.getScanEnabled();
                } else {
                    modelScanEnabled = null;
                }
                updateRegistration(2, modelScanEnabled);
                if (modelScanEnabled != null) {
                    scanEnabled = modelScanEnabled.get();
                } else {
                    scanEnabled = false;
                }
                scanEnabledNot = !scanEnabled;
            } else {
                scanEnabledNot = false;
                scanEnabled = false;
            }
        } else {
            // No relevant bit is set, so none of the write blocks below runs and only the included
            // toolbar is executed.
            singleIconRes = 0;
            titleRes = 0;
            parallelIconRes = 0;
            firstIconRes = 0;
            secondIconRes = 0;
            selectSingleListener = null;
            selectParallelListener = null;
            singleSelected = false;
            singleSelectedNot = false;
            scanEnabled = false;
            colorRes = 0;
            scanEnabledNot = false;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapter.setImageRes(this.icon, firstIconRes);
            // With a null model both stubs are null, and they are passed to setOnClick as null.
            ViewBindingAdapter.setOnClick(this.mboundView6, selectParallelListener);
            ViewBindingAdapter.setImageRes(this.mboundView6, parallelIconRes);
            ViewBindingAdapter.setImageRes(this.mboundView8, singleIconRes);
            ViewBindingAdapter.setOnClick(this.frameContainer, selectSingleListener);
            this.captionText.setText(titleRes);
            ViewBindingAdapter.setImageRes(this.rightIcon, secondIconRes);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Exactly one of the two mode icons is marked: singleSelected true marks mboundView8
            // and unmarks mboundView6, and false does the reverse.
            ViewBindingsKt.setSelectedWithAlpha(this.mboundView6, singleSelectedNot);
            ViewBindingsKt.setSelectedWithAlpha(this.mboundView8, singleSelected);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Colour 0 is passed on unchanged when the model, the observable or its value is null.
            com.vallerix.gencontrol.views.ViewExtensionsKt.setTextColorRes(this.selectModeText, colorRes);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // scanEnabled true passes true for constraintRoot and false for footerLayout, and
            // false swaps them, so the two always get opposite values.
            ViewBindingAdapter.setVisible(this.constraintRoot, scanEnabled);
            ViewBindingAdapter.setVisible(this.footerLayout, scanEnabledNot);
        }
        // The toolbar is executed on every pass, whatever bits were set.
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    public static class SelectParallelRunnable implements Runnable {
        private SecondGenViewModel value;
        @Override
        public void run() {
            value.selectParallel();
        }
        /**
         * Returns this only for a non-null model, so a null model yields a null stub; run calls
         * selectParallel on the model stored by the last setValue.
         */
        public SelectParallelRunnable setValue(SecondGenViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Click stub for frameContainer: run calls selectSingle. Its setValue returns null for a null
     * model, just like SelectParallelRunnable.
     */
    public static class SelectSingleRunnable implements Runnable {
        private SecondGenViewModel value;
        @Override
        public void run() {
            value.selectSingle();
        }
        public SelectSingleRunnable setValue(SecondGenViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
