/*
 * Base binding for a layout holding a ViewPager and a PageIndicatorView, with static factories
 * that inflate one fixed layout resource and return its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.vallerix.gencontrol.R;

public abstract class PagerBinding2 extends ViewDataBinding {

    public final PageIndicatorView pageIndicator;

    public final ViewPager viewPager;

    protected PagerBinding2(Object _bindingComponent, View _root, int _localFieldCount
         ,  PageIndicatorView pageIndicator
         ,  ViewPager viewPager        ) { super(_bindingComponent, _root, _localFieldCount);
        this.pageIndicator = pageIndicator;

        this.viewPager = viewPager;

    }

    public static PagerBinding2 inflate(@NonNull  LayoutInflater inflater, @Nullable  ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PagerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable  ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout is fixed to fragment_double_mode_autoidle; the result is cast, so this throws
        // ClassCastException if that layout binds to a class other than PagerBinding2.
        return (PagerBinding2) inflateInternal(inflater, R.layout.fragment_double_mode_autoidle, root, attachToRoot, bindingComponent);
    }

}
