/*
 * Exposes the navigation drawer layout's root DrawerLayout, its NavigationView and a debug version
 * TextView as final public fields, set once by the protected constructor; no bound variable is
 * declared.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class AbstractNavDrawerBinding extends ViewDataBinding {
  public final TextView debugVersionText;

  public final DrawerLayout drawerLayout;

  public final NavigationView navigationView;

  protected AbstractNavDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView debugVersionText, DrawerLayout drawerLayout, NavigationView navigationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugVersionText = debugVersionText;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
  }
}
