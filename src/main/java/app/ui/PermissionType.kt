package app.ui

import android.Manifest
import android.os.Build
import androidx.annotation.StringRes
import com.vallerix.gencontrol.R

/**
 * The runtime permissions the app asks for (requestPermission), with the texts of the rationale
 * dialog and of the dialog that leads to the app's settings once they are denied for good.
 */
enum class PermissionType(
    val permissions: Array<String>,
    @StringRes val dialogTitle: Int,
    @StringRes val dialogMsg: Int,
    @StringRes val permissionDeniedTitle: Int = dialogTitle,
    @StringRes val permissionDeniedMsg: Int = dialogMsg
) {
    BLE(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        else arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN),
        R.string.permission_ble_title, R.string.permission_ble_msg, permissionDeniedMsg = R.string.permission_ble_settings
    ),
    LOCATION(
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        R.string.permission_location_title, R.string.permission_location_msg, permissionDeniedMsg = R.string.permission_location_settings
    ),
    // Connection alerts reach the user as notifications while the app is in the background.
    NOTIFICATIONS(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.POST_NOTIFICATIONS) else emptyArray(),
        R.string.permission_notifications_title, R.string.permission_notifications_msg, permissionDeniedMsg = R.string.permission_notifications_settings
    )
}
