// Stand-in for the Salesforce Marketing Cloud SDK's push message manager (marketingcloudsdk, not served by
// any registry): push token, push on/off, and handling a Marketing Cloud push by showing the notification
// that the app's own NotificationBuilder makes from it. Nothing is reported to any server.
package com.salesforce.marketingcloud.messages.push

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.notifications.NotificationMessage
import java.util.concurrent.atomic.AtomicInteger

class PushMessageManager internal constructor(private val config: MarketingCloudConfig) {

    @Volatile
    private var token: String? = null

    @Volatile
    private var pushEnabled = true

    fun setPushToken(token: String) {
        this.token = token
    }

    fun getPushToken(): String? = token

    fun enablePush() {
        pushEnabled = true
    }

    fun disablePush() {
        pushEnabled = false
    }

    fun isPushEnabled(): Boolean = pushEnabled

    /**
     * Shows the push as a notification built by the configured NotificationBuilder. Returns false
     * (nothing shown) for a message that is not a Marketing Cloud push, while push is off, or when no
     * builder is configured.
     */
    fun handleMessage(message: RemoteMessage): Boolean = handleMessage(message.data)

    fun handleMessage(data: Map<String, String>): Boolean {
        if (!isMarketingCloudPush(data) || !pushEnabled) return false
        val builder = config.notificationCustomizationOptions?.notificationBuilder ?: return false
        val context: Context = config.context
        val notificationMessage = NotificationMessage(
            title = data[KEY_TITLE],
            alert = data[KEY_ALERT].orEmpty(),
            url = data[KEY_URL]?.takeIf { it.isNotEmpty() },
            payload = data
        )
        val notification = builder.setupNotificationBuilder(context, notificationMessage).build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        manager.notify(TAG, nextId.incrementAndGet(), notification)
        return true
    }

    companion object {
        private const val TAG = "MarketingCloudPush"
        /** The payload keys of a Marketing Cloud push: its marker, title, text and open url. */
        const val KEY_SOURCE = "_sid"
        const val SOURCE_MARKETING_CLOUD = "SFMC"
        const val KEY_TITLE = "title"
        const val KEY_ALERT = "alert"
        const val KEY_URL = "_od"
        private val nextId = AtomicInteger()

        @JvmStatic
        fun isMarketingCloudPush(message: RemoteMessage): Boolean = isMarketingCloudPush(message.data)

        @JvmStatic
        fun isMarketingCloudPush(data: Map<String, String>): Boolean = data[KEY_SOURCE] == SOURCE_MARKETING_CLOUD
    }
}
