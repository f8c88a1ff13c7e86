/*
 * Puts the given text on the system clipboard as a plain-text clip under a fixed label, replacing
 * the previous primary clip, then confirms with a toast.
 */
package ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.permission.showToast

fun Activity.copyToClipboard(msg: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("GcTestLogs", msg))
    showToast("saved in clipboard")
}
