/*
 * Binds a SummaryItemModel to the item row and forwards taps on the container to the current
 * SummaryClickHandler. Each setter stores its variable, sets its bit in dirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits under the lock and updates only the views
 * those bits touch, with the click listener attached only on the initial pass.
 */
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
import app.shutdown.timer.SummaryClickHandler;
import app.shutdown.timer.SummaryItemModel;

public class InfoItemBindingImpl extends InfoItemBinding implements app.generated.callback.Runnable.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @Nullable
  private final Runnable callback;

  // dirty flag
  private long dirtyFlags = -1L;

  public InfoItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four views are collected into bindings: index 0 is the container, 1 the title, 2 the value
    // and 3 the subtitle, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private InfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    // Created with this binding as its listener and id 1; the same object is attached to the
    // container in executeBindings.
    this.callback = new app.generated.callback.Runnable(this, 1);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the initial-bind bit and lies in both masks in executeBindings, so the next pass
      // binds every view, including the click listener.
      this.dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean modelIsHidden = false;
    String modelTitle = null;
    String modelSubtitle = null;
    SummaryItemModel model = this.model;

    // 0x5 covers the model bit and the initial bit. Example: after setModel alone the flags are
    // 0x1, so this block runs but the 0x4 listener block below does not.
    if ((dirtyFlags & 0x5L) != 0) {



        if (model != null) {
          // read model.isHidden
          modelIsHidden = model.isHidden();
          // read model.title
          modelTitle = model.getTitle();
          // read model.subtitle
          modelSubtitle = model.getSubtitle();
        }


        // read !model.isHidden
        modelIsHidden = !modelIsHidden;
    }
    // From here the flag holds the negated isHidden, so setVisible gets true when the item is not
    // hidden; with a null model it gets true and both texts are set to null.
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBindingAdapter.setVisible(this.titleText, modelIsHidden);
      TextViewBindingAdapter.setText(this.titleText, modelTitle);
      ViewBindingAdapter.setVisible(this.subtitleText, modelIsHidden);
      TextViewBindingAdapter.setText(this.subtitleText, modelSubtitle);
      ViewBindingAdapter.setVisible(this.valueText, modelIsHidden);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      ViewBindingAdapter.setOnClick(this.container, this.callback);
    }
  }
  @Override
  public final void _internalCallbackRun(int arg0) {
    // callback
    SummaryClickHandler clickHandler_1 = clickHandler;
    // clickHandler != null
    boolean clickHandler_1JavaLangObjectNull = (clickHandler_1) != (null);


    if (clickHandler_1JavaLangObjectNull) {


      clickHandler_1.onClick();
    }
  }
  public void setModel(@Nullable SummaryItemModel model) {
    this.model = model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }
  /**
   * Sets bit 0x2, which no block in executeBindings tests, so no view changes; the new handler is
   * used on the next tap because _internalCallbackRun reads the field then.
   */
  public void setClickHandler(@Nullable SummaryClickHandler clickHandler) {
    this.clickHandler = clickHandler;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(80);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 76 and 80 are the ids for model and clickHandler, the same ids passed to
    // notifyPropertyChanged; any other id returns false.
    if (76 == variableId) {
      setModel((SummaryItemModel) variable);
    }
    else if (80 == variableId) {
      setClickHandler((SummaryClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
