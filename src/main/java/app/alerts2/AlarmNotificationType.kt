/*
 * Describes what each alarm notification must supply: a localized title, a channel id, a channel
 * name resource, a base id, and optional grouping, which is null unless overridden.
 */
package app.alerts2

import android.content.Context
import androidx.annotation.StringRes
import app.ble.model.NotificationGroup

/**
 * Notification contract
 */
interface AlarmNotificationType {
    fun getTitle(context: Context): String
    val channelId: String
    val id: Int

    @get:StringRes
    val channelName: Int

    // Default: no grouping
    val summaryData: NotificationGroup? get() = null
}

typealias NotificationType = AlarmNotificationType
