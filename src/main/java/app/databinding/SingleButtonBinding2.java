package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding one button, its item and its click handler; it declares no setters, so only
 * subclasses assign them.
 */
public abstract class SingleButtonBinding2 extends ViewDataBinding {

  public final android.widget.Button actionButton;

  protected app.actions.ActionItem item;

  protected app.actions.ActionHandler clickHandler;

  protected SingleButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
      ) {
    super(_bindingComponent, _root, _localFieldCount);

    this.actionButton = actionButton;
  }
}
