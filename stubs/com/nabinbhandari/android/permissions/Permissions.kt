// Stand-in for com.nabinbhandari.android:permissions (not served): checks the permissions and asks the user for those
// not granted through the activity's result registry. A permission denied for good can lead to the app's settings.
package com.nabinbhandari.android.permissions

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

object Permissions {
    private val requests = AtomicInteger()

    class Options {
        internal var rationaleDialogTitle: String? = null
        internal var settingsDialogTitle: String? = null
        internal var settingsDialogMessage: String? = null
        internal var sendDontAskAgainToSettings = false

        fun setRationaleDialogTitle(title: String) = apply { rationaleDialogTitle = title }
        fun setSettingsDialogTitle(title: String) = apply { settingsDialogTitle = title }
        fun setSettingsDialogMessage(message: String) = apply { settingsDialogMessage = message }
        fun sendDontAskAgainToSettings(send: Boolean) = apply { sendDontAskAgainToSettings = send }
    }

    @JvmStatic
    fun check(context: Context, permissions: Array<String>, rationale: String?, options: Options?, handler: PermissionHandler) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) return handler.onGranted()
        val activity = context as? ComponentActivity ?: return handler.onDenied(context, ArrayList(missing))
        val ask = { request(activity, missing, options ?: Options(), handler) }
        if (rationale != null && missing.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            AlertDialog.Builder(activity).setTitle(options?.rationaleDialogTitle).setMessage(rationale)
                .setPositiveButton(android.R.string.ok) { _, _ -> ask() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> handler.onDenied(activity, ArrayList(missing)) }
                .show()
        } else {
            ask()
        }
    }

    private fun request(activity: ComponentActivity, missing: List<String>, options: Options, handler: PermissionHandler) {
        val key = "permissions#" + requests.incrementAndGet()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            val denied = ArrayList(missing.filter { result[it] != true })
            when {
                denied.isEmpty() -> handler.onGranted()
                options.sendDontAskAgainToSettings &&
                    denied.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
                    AlertDialog.Builder(activity).setTitle(options.settingsDialogTitle)
                        .setMessage(options.settingsDialogMessage)
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.packageName, null)))
                        }
                        .setOnDismissListener { handler.onDenied(activity, denied) }
                        .show()
                else -> handler.onDenied(activity, denied)
            }
        }
        launcher.launch(missing.toTypedArray())
    }
}
