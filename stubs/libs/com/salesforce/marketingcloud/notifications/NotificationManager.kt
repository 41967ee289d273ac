// Stand-in for the Salesforce Marketing Cloud SDK's notification types (marketingcloudsdk, not served by
// any registry): the app's NotificationBuilder hook, the options that carry it, the message it gets and the
// analytics redirect (which here hands the app's own intent back, since no open is reported anywhere).
package com.salesforce.marketingcloud.notifications

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

class NotificationManager private constructor() {

    /** Builds the notification for a push message. */
    interface NotificationBuilder {
        fun setupNotificationBuilder(context: Context, message: NotificationMessage): NotificationCompat.Builder
    }

    companion object {
        @JvmStatic
        fun redirectIntentForAnalytics(
            context: Context,
            pendingIntent: PendingIntent,
            message: NotificationMessage,
            autoCancel: Boolean
        ): PendingIntent = pendingIntent
    }
}

class NotificationCustomizationOptions private constructor(val notificationBuilder: NotificationManager.NotificationBuilder) {
    companion object {
        @JvmStatic
        fun create(builder: NotificationManager.NotificationBuilder): NotificationCustomizationOptions =
            NotificationCustomizationOptions(builder)
    }
}

/** One push message: its title, text, open url and the whole payload. */
class NotificationMessage(
    private val title: String?,
    private val alert: String,
    private val url: String?,
    val payload: Map<String, String> = emptyMap()
) {
    fun title(): String? = title
    fun alert(): String = alert
    fun url(): String? = url

    override fun toString(): String = "NotificationMessage(title=$title, alert=$alert, url=$url)"
}
