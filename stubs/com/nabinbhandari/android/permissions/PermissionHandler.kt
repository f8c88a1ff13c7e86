// Stand-in for com.nabinbhandari.android:permissions (not served): what a permission request reports back.
package com.nabinbhandari.android.permissions

import android.content.Context
import android.widget.Toast

abstract class PermissionHandler {
    abstract fun onGranted()

    open fun onDenied(context: Context?, deniedPermissions: ArrayList<String>?) {
        context?.let { Toast.makeText(it, "Permission denied.", Toast.LENGTH_SHORT).show() }
    }
}
