/*
 * Abstract binding base that keeps a mapped image view and the binding of an included toolbar
 * layout in final fields, both supplied by subclass constructors.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarImageBinding extends ViewDataBinding {

    public final ImageView mIcon;
    public final ToolbarLayoutBinding mToolbar;

    protected ToolbarImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView mIcon, ToolbarLayoutBinding mToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.mIcon= mIcon;
        this.mToolbar= mToolbar;
    }

}
