package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding one button and two handlers; it declares no setters, so only subclasses assign the
 * handlers.
 */
public abstract class SingleButtonBinding2 extends ViewDataBinding {

  public final android.widget.Button actionButton;

  protected app.ui1.PrimaryActionHandler mPrimaryHandler;

  protected app.ui1.SecondaryActionHandler mSecondaryHandler;

  protected SingleButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
      ) {
    super(_bindingComponent, _root, _localFieldCount);

    this.actionButton = actionButton;
  }
}
