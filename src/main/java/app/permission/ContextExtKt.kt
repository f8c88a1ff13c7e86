/*
 * Wraps runtime permission requests and toasts as extensions on Context and Fragment.
 * requestPermission feeds a PermissionType's permissions and string resources into the permissions
 * library's check call and forwards the result to the caller's callbacks. requestBleAndLocation
 * chains two such requests.
 */
package app.permission

import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.ui.PermissionType
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions

/**
 * Location is requested only after BLE is granted; if either is denied, successCallback never
 * runs.
 */
fun Context.requestBleAndLocation(successCallback: () -> Unit) {
    requestPermission(PermissionType.BLE, onSuccess = {
        requestPermission(PermissionType.LOCATION, onSuccess = successCallback)
    })
}

fun Context.requestPermission(
    permissionType: PermissionType,
    onDenied: (() -> Unit)? = null,
    onSuccess: () -> Unit
) {
    // Before Android M, permissions are granted at install time, so success is reported at once
    // with no dialog.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        onSuccess()
        return
    }
    // Only LOCATION sends a permanently denied user on to the settings dialog.
    Permissions.check(
        this,
        permissionType.permissions,
        getString(permissionType.dialogMsg),
        Permissions.Options()
            .setRationaleDialogTitle(getString(permissionType.dialogTitle))
            .setSettingsDialogTitle(getString(permissionType.permissionDeniedTitle))
            .setSettingsDialogMessage(getString(permissionType.permissionDeniedMsg))
            .sendDontAskAgainToSettings(permissionType == PermissionType.LOCATION),
        object : PermissionHandler() {
            override fun onGranted() {
                onSuccess.invoke()
            }

            // The caller's callback runs first, then the library's default denial handling.
            override fun onDenied(context: Context?, deniedPermissions: ArrayList<String>?) {
                onDenied?.invoke()
                super.onDenied(context, deniedPermissions)
            }
        }
    )
}

fun Fragment.showFragmentToast(@StringRes resId: Int) = activity?.showToastRes(resId)

fun Context.showToastRes(@StringRes resId: Int, long: Boolean = false) = Toast.makeText(this, resId, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()

fun Context.showToast(msg: String?) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
