/*
 * Binds a warning dialog layout to one ObservableBoolean. Depending on its value the binding picks
 * the warning text and the title text from two string resources each, and shows, hides, enables or
 * disables the space, subtitle, shutdown text, dividers and message view in opposite pairs. An
 * included toolbar is kept in step: invalidation, pending checks, lifecycle owner and binding
 * execution are all forwarded to it. setWarningVisible and changes to the registered boolean set
 * bit 0x1, invalidateAll sets 0x2, and executeBindings consumes both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding2.ViewBindingAdapter;
import app.ble.model.ViewBindingsKt;

import com.vallerix.gencontrol.R;

public class PoisonWarningBinding3 extends CoWarningDialogBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eleven binding slots: 0 to 8 are tagged views of this layout, 9 is the included toolbar and
    // 10 the image found by id.
    sIncludes = new IncludedLayouts(11);
    sIncludes.setIncludes(0,
        new String[]{"toolbar_with_logo"},
        new int[]{9},
        new int[]{R.layout.toolbar_with_logo});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.poison_warning_image_iv, 10);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final Space poisonSpace;
  @NonNull
  private final TextView warningText;
  @NonNull
  private final TextView subtitleText;
  @NonNull
  private final TextView shutdownText;
  @NonNull
  private final View leftDivider;
  @NonNull
  private final View rightDivider;
  @NonNull
  private final ToolbarLayoutBinding toolbar;

  public PoisonWarningBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private PoisonWarningBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, used for the warning flag; bindings[8], [1] and [10] become the
    // inherited titleText, messageText and image view.
    super(bindingComponent, root, 1
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[1]
        , (ImageView) bindings[10]
    );
    this.toolbar = (ToolbarLayoutBinding) bindings[9];
    // Marking the toolbar as contained routes its rebind requests through this binding.
    setContainedBinding(this.toolbar);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.poisonSpace = (Space) bindings[2];
    this.poisonSpace.setTag(null);
    this.warningText = (TextView) bindings[3];
    this.warningText.setTag(null);
    this.subtitleText = (TextView) bindings[4];
    this.subtitleText.setTag(null);
    this.shutdownText = (TextView) bindings[5];
    this.shutdownText.setTag(null);
    this.leftDivider = (View) bindings[6];
    this.leftDivider.setTag(null);
    this.rightDivider = (View) bindings[7];
    this.rightDivider.setTag(null);
    this.titleText.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 alone drives the resource-only styling step and, inside the 0x3 mask, also re-applies
      // every flag-dependent view, so a full invalidation refreshes everything; the toolbar is
      // invalidated separately.
      mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included toolbar counts as pending for this binding too.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 42, the warning flag, is accepted; any other id returns false.
    if (42 == variableId) {
      setWarningVisible((ObservableBoolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWarningVisible(@Nullable ObservableBoolean WarningVisible) {
    // Registering in slot 0 makes later set() calls on the boolean reach onChangeShowWarning;
    // registering null removes the previous observer.
    updateRegistration(0, WarningVisible);
    this.mWarningVisible = WarningVisible;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observable this binding registers.
    switch (localFieldId) {
      case 0:
        return onChangeShowWarning((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeShowWarning(ObservableBoolean ShowWarning,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableBoolean warningVisible = mWarningVisible;
    boolean warningVisibleGet = false;
    long dirtyFlagsWarning = dirtyFlags & 0x3L;
    boolean notWarningVisibleGet;
    String warningTextAndroidStringIdWarningTextAndroidStringWarningVisibleGetCoWarningDizziness;
    String titleTextAndroidStringWarningVisibleGetBack;

    // A null flag leaves warningVisibleGet false. Example: true gives the co_warning_dizziness
    // text and the next title, shows the space, subtitle and message, hides the shutdown text,
    // enables the left divider and disables the right one; false flips each of these and uses
    // co_warning_death and back.
    if (dirtyFlagsWarning != 0) {
      if (warningVisible != null) {
        // read warningVisible.get()
        warningVisibleGet = warningVisible.get();
      }
      if (dirtyFlagsWarning != 0) {
        long dirtyFlagsHigh;
        long dirtyFlagsLow;
        if (warningVisibleGet) {
          dirtyFlagsHigh = dirtyFlags | 0x8L;
          dirtyFlagsLow = 0x20L;
        } else {
          dirtyFlagsHigh = dirtyFlags | 0x4L;
          dirtyFlagsLow = 0x10L;
        }
        dirtyFlags = dirtyFlagsHigh | dirtyFlagsLow;
      }

      notWarningVisibleGet = !warningVisibleGet;
      warningTextAndroidStringIdWarningTextAndroidStringWarningVisibleGetCoWarningDizziness = warningText.getResources()
          .getString(warningVisibleGet ? R.string.co_warning_dizziness : R.string.co_warning_death);
      titleTextAndroidStringWarningVisibleGetBack = titleText.getResources()
          .getString(warningVisibleGet ? R.string.next : R.string.back);
    } else {
      warningTextAndroidStringIdWarningTextAndroidStringWarningVisibleGetCoWarningDizziness = null;
      titleTextAndroidStringWarningVisibleGetBack = null;
      notWarningVisibleGet = false;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The space, subtitle, left divider and message follow the flag, while the shutdown text and
      // right divider follow its negation.
      ViewBindingAdapter.setVisible(this.poisonSpace, warningVisibleGet);
      TextViewBindingAdapter.setText(this.warningText, warningTextAndroidStringIdWarningTextAndroidStringWarningVisibleGetCoWarningDizziness);
      ViewBindingAdapter.setVisible(this.subtitleText, warningVisibleGet);
      ViewBindingAdapter.setVisible(this.shutdownText, notWarningVisibleGet);
      ViewBindingsKt.setViewEnabled(this.leftDivider, warningVisibleGet);
      ViewBindingsKt.setViewEnabled(this.rightDivider, notWarningVisibleGet);
      TextViewBindingAdapter.setText(this.titleText, titleTextAndroidStringWarningVisibleGetBack);
      ViewBindingAdapter.setVisible(this.messageText, warningVisibleGet);
    }
    // The shutdown text styling depends only on resources, so it runs only on a full invalidation
    // (0x2), never on a flag change alone.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingsKt.styleText(this.shutdownText,
          this.shutdownText.getResources().getStringArray(R.array.co_shutdown_bold),
          Converters.convertColorToDrawable(getColorFromResource(this.shutdownText, R.color.colorAccent)));
    }
    // The toolbar's own bindings run after this layout's, in the same pass.
    executeBindingsOn(toolbar);
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
