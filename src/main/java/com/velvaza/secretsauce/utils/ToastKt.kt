package com.velvaza.secretsauce.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

fun showToast(context: Context, text: CharSequence, long: Boolean = false) =
        Toast.makeText(context, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()

@JvmName("showToastText")
fun Context.showToast(text: CharSequence, long: Boolean = false) = showToast(this, text, long)

fun Context.showToast(@StringRes textRes: Int, long: Boolean = false) = showToast(this, getText(textRes), long)
