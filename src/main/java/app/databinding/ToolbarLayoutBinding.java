/*
 * Abstract binding base for a toolbar layout. It holds a logo image, the toolbar and its title
 * text view, plus a protected title string for a subclass, and declares no setter or inflate
 * helper.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class ToolbarLayoutBinding extends ViewDataBinding {

    protected java.lang.String title;

    protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView logo, androidx.appcompat.widget.Toolbar toolbar, androidx.appcompat.widget.AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
    public final android.widget.ImageView logo;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
}
