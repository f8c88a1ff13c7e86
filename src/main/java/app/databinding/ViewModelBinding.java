/*
 * Abstract binding base with no views of its own that keeps one ControlMode item, which subclasses
 * assign in setItem.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.device.ControlMode;

public abstract class ViewModelBinding extends ViewDataBinding {

  protected ControlMode item;

  protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
    super(_bindingComponent, _root, _localFieldCount);

  }
    public abstract void setItem(app.device.ControlMode item);
}
