package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import ui.ManualItemListener;
import ui.OperatorsManualItem;

/**
 * Base binding for a single label. controlModel and stateModel have no setters here, so only subclasses
 * fill them.
 */
public abstract class AbstractTextLabelBinding extends ViewDataBinding {
    protected OperatorsManualItem controlModel;

    protected ManualItemListener stateModel;

  public final AppCompatTextView labelText;

  protected AbstractTextLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
  }
}
