/*
 * Abstract binding base that declares no view fields, only two protected variables of the
 * DebugMACItemListener and DebugMACItem types for a subclass to use.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.widgets.DebugMACItem;
import app.widgets.DebugMACItemListener;

abstract public class SecondaryToolbarBinding extends ViewDataBinding {

  // variables
  protected DebugMACItemListener toolbar;
  protected DebugMACItem toolbarActions;

  protected SecondaryToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
