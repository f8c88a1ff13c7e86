/*
 * Abstract binding base that keeps a mapped image view and a title text view in final fields,
 * which subclass constructors supply after mapping the layout's views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTitleBinding extends ViewDataBinding {

    public final ImageView mIcon;
    public final AppCompatTextView mTitle;

    protected ImageTitleBinding(Object bindingComponent, View root, int localFieldCount, ImageView mIcon, AppCompatTextView mTitle) {
        super(bindingComponent, root, localFieldCount);
        this.mIcon= mIcon;
        this.mTitle= mTitle;
    }

}
