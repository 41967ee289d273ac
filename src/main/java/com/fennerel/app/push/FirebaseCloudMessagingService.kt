package com.fennerel.app.push

import android.net.Uri
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.fennerel.commonCore.logx.Logx
import com.fennerel.repository.CommonRepository
import org.koin.android.ext.android.inject

class FirebaseCloudMessagingService : FirebaseMessagingService() {
    private val TAG = "FCMService"
    private val loggingRepository: CommonRepository by inject()

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        Logx.v(TAG, "Received message: (message: $message, data: $data)")

        // Only Marketing Cloud pushes whose "_od" link passes canOpenURL reach the SDK; everything
        // else is only logged.
        if (PushMessageManager.isMarketingCloudPush(message) && supportedNotification(message = message)) {
            MarketingCloudSdk.requestSdk {
                it.pushMessageManager.handleMessage(message)
            }
        } else {
            Logx.v(TAG, "Ignored message")
        }
    }

    override fun onNewToken(token: String) {
        Logx.v(TAG, "Push token: $token")

        MarketingCloudSdk.requestSdk { sdk ->
            sdk.pushMessageManager.setPushToken(token)
        }
    }

    /**
     * Checks if a given push notification [message] contains a supported url scheme.
     *
     * @param message The [RemoteMessage] containing the push notification data.
     * @return A Boolean indicating whether the notification contains a supported url scheme.
     */
    fun supportedNotification(message: RemoteMessage): Boolean {
        val data = message.data
        // A missing "_od" becomes "", which matches neither check and so the message is ignored.
        val notificationUrl = data.getOrElse("_od") { "" }

        // Runs before the scheme check, so links that are then rejected are logged too.
        logErrorIfNeeded(notificationUrl)

        return canOpenURL(notificationUrl)
    }

    /**
     * Checks if a given [url] can be opened based on the accepted url scheme.
     *
     * @param url The URL to be checked.
     * @return A Boolean indicating whether the URL can be opened.
     */
    fun canOpenURL(url: String): Boolean {
        if(url.startsWith("mitttelia://", ignoreCase = true)){
            return true
        }

        val regex  = Regex("""^https://(.*\.)*brand\.example.*|https://(www\.)*applink\.example/.*""")
        return regex.matches(url)
    }

    /**
     * Logs an error if a push notification URL without a utm tag is about to be opened.
     *
     * @param url The URL to be checked.
     */
    private fun logErrorIfNeeded(url: String) {
        // Links with the app's own scheme are exempt from the utm check.
        if(url.startsWith("mitttelia://", ignoreCase = true)){
            return
        }
        else {
            val uri = Uri.parse(url)
            // Only an absent utm_source is logged; present with an empty value is not.
            if(uri.getQueryParameter("utm_source") == null){
                loggingRepository.logToSplunk(
                    tag = "FirebaseCloudMessagingService",
                    message = "Trying to open link without utm tag. Url:${url}",
                    isError = false,
                )
            }
        }
    }

    companion object {
        internal const val MARKETING_CHANNEL_ID = "com.fennerel.selfservice.channelId.marketing"
        internal const val MARKETING_CLOUD_CHANNEL_NAME = "Marketing"
    }

}
