/*
 * Abstract binding base that holds one error text view plus a protected DevItem and
 * DevItemListener for a subclass to bind; it declares no setters itself.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.update.DevItem;
import app.update.DevItemListener;

abstract public class ErrorTextBinding extends ViewDataBinding {

    protected DevItem errorStateModel;
    protected DevItemListener errorModel;

    protected ErrorTextBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorText = errorText;
    }
    public final androidx.appcompat.widget.AppCompatTextView errorText;
}
