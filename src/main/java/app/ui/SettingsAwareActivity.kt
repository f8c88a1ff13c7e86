package app.ui

import android.content.Intent
import android.net.Uri
import android.view.Menu

/**
 * The screens' base. Returns from the Bluetooth and location settings reach [onSettingsReturned]
 * (an empty default). A URL handed to [openUrl] goes to the navigation reducer first; when its
 * UrlState comes back to [openUrl], the URL is opened once: a PDF through [openPdf].
 */
abstract class SettingsAwareActivity : BaseActivity() {

    /** The URL handed to the navigation reducer and not opened yet. */
    private var pendingUrl: String? = null

    override fun openUrl(url: String) {
        if (pendingUrl != url) {
            pendingUrl = url
            super.openUrl(url)
            return
        }
        pendingUrl = null
        if (url.endsWith(".pdf", ignoreCase = true)) openPdf(url)
        else startIntentSafely(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        fun setMenuItemVisible(menu: Menu?, itemId: Int, visible: Boolean) =
            BaseActivity.setMenuItemVisible(menu, itemId, visible)
    }
}
