/*
 * Gives screen activities shared toolbar, settings, dialog and link behaviour. The toolbar shows
 * either the logo or the title text, depending on whether the title is empty. Help taps and URLs
 * are not handled here but passed as status objects to the app-wide navigation reducer. Bluetooth
 * and location settings open through one launcher, whose returns all reach onSettingsReturned for
 * subclasses to react. The lifecycle overrides set a foreground flag between onResume and onPause
 * and call startAll on the inverter monitor at each onStart.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import app.dashboard.TimeoutStatus
import app.dashboard.UrlFlagStatus
import app.permission.requestPermission
import app.permission.showToastRes
import app.web.UrlOpenListener
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R

/**
 * Base activity with the toolbar title/logo handling, Bluetooth and location
 * prompts, dialog helpers and URL / PDF opening.
 */
abstract class BaseActivity : ActivityBase(), UrlOpenListener {

    private val bluetoothRequestCode = 1001
    private val locationRequestCode = 1002

    /**
     * Registration sits in a property initializer, so it runs while the activity is constructed,
     * before it is started, as the result API requires. The ActivityResult is ignored, and only
     * the fact that the launched screen returned is passed on.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onSettingsReturned()

        }

    /** Called when an activity started through [settingsLauncher] returns. */
    open fun onSettingsReturned() {}


    override fun updateEmptyState(text: CharSequence) {
        super.updateEmptyState(text)
        // Empty text shows the logo and hides the title view, and any other text does the reverse,
        // so exactly one of the two is visible.
        val empty = TextUtils.isEmpty(text)
        val logoId = R.id.logoContainer
        // The !! operators make a toolbar layout that lacks either view throw
        // NullPointerException.
        toolbar.findViewById<ImageView>(logoId)!!.visibility = if (empty) View.VISIBLE else View.GONE
        toolbar.findViewById<AppCompatTextView>(R.id.toolbar_title_tv)!!.visibility = if (empty) View.GONE else View.VISIBLE

        // The listener is set again on each call; setOnClickListener replaces the previous one, so
        // repeated calls leave only one listener.
        toolbar.findViewById<ImageView>(logoId)!!.setOnClickListener { view ->
            onHelpClicked(view) }
    }

    private fun onHelpClicked(view: View) {
        // A TimeoutStatus goes to the navigation reducer instead of a screen being opened
        // directly.
        GenControlApp.holder.component.navigationReducer.reduce(TimeoutStatus())
    }

    fun requestBluetoothEnable() {
        // The enable-Bluetooth request is launched from the callback given to requestPermission,
        // and its return comes back through settingsLauncher.
        requestPermission(PermissionType.BLE) {
            settingsLauncher.launch(Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")) }
    }

    fun requestLocationSettings() {
        // No permission step comes first here; the location settings screen opens directly.
        settingsLauncher.launch(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
    }

    // =====================================================================
    // URL opening
    // =====================================================================

    override fun openUrl(url: String) {
        // The URL is passed with the flag true to the navigation reducer rather than opened with
        // an intent here.
        GenControlApp.holder.component.navigationReducer.reduce(UrlFlagStatus(url, true))
    }

    fun openPdf(url: String, openChooser: Boolean = false) {
        val target = Intent(Intent.ACTION_VIEW)
        target.setDataAndType(Uri.parse(url), "application/pdf")

        // With openChooser false, a default PDF app may open the file at once; with true, the user
        // picks an app under the manuals_pdf_viewer title.
        if (!openChooser) {
            startIntentSafely(target)
        } else {
            val intent = Intent.createChooser(target, getString(R.string.manuals_pdf_viewer))
            startIntentSafely(intent)
        }
    }

    protected fun startIntentSafely(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When no installed app can handle the intent, a toast replaces the crash that
            // ActivityNotFoundException would cause.
            showToastRes(R.string.no_app_to_handle_request)
        }
    }

    // =====================================================================
    // Lifecycle
    // =====================================================================

    override fun onPause() {
        super.onPause()

        // Set false here and true again in onResume, so the flag is true only while the activity
        // is resumed.
        GenControlApp.holder.component.foregroundState.set(false)
    }

    override fun onResume() {
        super.onResume()
        GenControlApp.holder.component.foregroundState.set(true)
    }

    override fun onStart() {
        super.onStart()
        // This runs at every onStart, including each return from the background, not just at first
        // launch.
        GenControlApp.holder.component.getInverterMonitor().startAll()
    }


    // =====================================================================
    // Toolbar + generic dialog helpers
    // =====================================================================

    companion object {
        /** Safely set menu item visibility (no-op if item is missing). */
        fun setMenuItemVisible(menu: Menu?, itemId: Int, visible: Boolean) {
            // A null menu or a missing item ends the call early, and the setter runs only when
            // visibility actually changes.
            val item = menu?.findItem(itemId) ?: return
            if (item.isVisible != visible) item.isVisible = visible
        }
    }

    /**
     * Show a Bluetooth requirement dialog: Cancel dismisses, Settings runs [onOkClick].
     */
    fun showBluetoothDialog(onOkClick: () -> Unit) {
        showAlertDialog(R.string.bluetooth_dialog_title, R.string.bluetooth_dialog_msg)
            { dialog, id ->
                when (id) {
                    DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                    // No explicit dismiss is needed here, since AlertDialog buttons close the
                    // dialog on their own.
                    DialogInterface.BUTTON_POSITIVE -> onOkClick()
                }
            }
    }
    /**
     * Show a GPS requirement dialog: Cancel dismisses, Settings runs [onOkClick].
     */
    fun showGpsDialog(onOkClick: () -> Unit) {
        showAlertDialog(R.string.gps_dialog_title, R.string.gps_dialog_msg)
            { dialog, id ->
                when (id) {
                    DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                    DialogInterface.BUTTON_POSITIVE -> onOkClick()
                }
            }
    }

    /** Show a network dialog with an OK button that dismisses it. */
    fun showNetworkDialog() {
        AlertDialog.Builder(this, R.style.DialogStyle)
            .setTitle(R.string.network_dialog_title)
            .setMessage(R.string.network_dialog_msg)
            .setCancelable(true)
            .setPositiveButton(android.R.string.ok) { _, _ -> }
            .show()
    }

    /** Show a settings-styled dialog with Cancel and Settings buttons. */
    fun showAlertDialog(titleRes: Int, messageRes: Int,
                        listener: DialogInterface.OnClickListener) {
        // Both buttons share one listener, so callers must switch on BUTTON_NEGATIVE and
        // BUTTON_POSITIVE.
        AlertDialog.Builder(this, R.style.DialogStyle)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setCancelable(true)
            .setNegativeButton(R.string.cancel, listener)
            .setPositiveButton(R.string.drawer_settings, listener)
            .show()
    }

    /** Open the Android application settings screen for this package. */
    fun openAppSettings() {
        val appSettings = Intent()
        appSettings.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI built from this app's packageName selects this app's own details page.
        appSettings.data = Uri.fromParts("package", packageName, null)
        startActivity(appSettings)
    }

}
