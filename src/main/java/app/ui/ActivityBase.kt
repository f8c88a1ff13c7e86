package app.ui

import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * The activities' common base: the toolbar set up as the action bar, with its own title view.
 */
abstract class ActivityBase : AppCompatActivity() {

    lateinit var toolbar: Toolbar

    private var titleView: TextView? = null

    /** Makes the toolbar [toolbarId] the action bar; its title is shown in [titleId]. */
    fun setupToolbar(@IdRes toolbarId: Int, @IdRes titleId: Int) {
        toolbar = findViewById<Toolbar>(toolbarId)!!
        titleView = toolbar.findViewById<TextView>(titleId)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /** Shows [text] as the toolbar title. */
    open fun updateEmptyState(text: CharSequence) {
        titleView?.text = text
    }

}
