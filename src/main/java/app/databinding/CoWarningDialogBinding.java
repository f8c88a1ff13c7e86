/*
 * Abstract data binding base for the warning dialog layout. It keeps three views passed in by a
 * subclass and an ObservableBoolean slot, and its static inflate methods build a concrete instance
 * from R.layout.co_warning_dialog through the data binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.R;

public abstract class CoWarningDialogBinding extends ViewDataBinding {


     // views
     public final androidx.appcompat.widget.AppCompatTextView titleText;
     public final androidx.appcompat.widget.AppCompatTextView messageText;
     public final android.widget.ImageView warningIcon;
     /**
      * Written only by subclasses through setWarningVisible; the getter below returns it
      * unchanged.
      */
     protected ObservableBoolean mWarningVisible;

     protected CoWarningDialogBinding(Object _bindingComponent,  View _root,  int _localFieldCount,  androidx.appcompat.widget.AppCompatTextView titleText,  androidx.appcompat.widget.AppCompatTextView messageText,  android.widget.ImageView warningIcon) {
        super(_bindingComponent, _root, _localFieldCount );
        this.titleText = titleText;
        this.messageText = messageText;
        this.warningIcon = warningIcon;
     }

     public abstract void setWarningVisible( @Nullable ObservableBoolean warningVisible);

     @Nullable
     public ObservableBoolean getWarningVisible() {
        return mWarningVisible;
     }

     // The next/back button at the foot of the layout (binding_8), which the binding passes as titleText.
     public androidx.appcompat.widget.AppCompatTextView getNextPrevBtn() {
        return titleText;
     }

    @NonNull
    public static CoWarningDialogBinding inflate(@NonNull LayoutInflater inflater,  @Nullable ViewGroup root,  boolean attachToRoot) {
        // Uses the default binding component so callers need not pass one, and otherwise behaves
        // exactly like the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CoWarningDialogBinding inflate(@NonNull LayoutInflater inflater,  @Nullable ViewGroup root,  boolean attachToRoot,  @Nullable Object bindingComponent) {
        // The runtime builds the binding registered for this layout id; the cast assumes it is a
        // CoWarningDialogBinding and throws ClassCastException otherwise.
        return (CoWarningDialogBinding) inflateInternal(inflater, R.layout.co_warning_dialog, root, attachToRoot, bindingComponent);
    }

}
