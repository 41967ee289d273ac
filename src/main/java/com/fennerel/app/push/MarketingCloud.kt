/*
 * Sets up the Marketing Cloud push SDK when the class is constructed and supplies the builder that
 * turns each incoming push message into a notification. Construction configures the SDK from
 * string resources and registers the marketing notification channel. After that, the SDK calls
 * setupNotificationBuilder for each message, which builds a tap PendingIntent through createIntent
 * and wraps it in a notification. createIntent maps the message url to a DeepLink kind and picks a
 * launcher or campaign screen, saving some links through sessionManagement. Every target is
 * wrapped by the SDK's analytics redirect before use.
 */
package com.fennerel.app.push

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.salesforce.marketingcloud.MCLogListener
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.sfmcsdk.InitializationStatus
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.fennerel.app.push.DeepLink.*
import com.fennerel.app.v2.R
import com.fennerel.app.views.campaign.CampaignActivity
import com.fennerel.app.views.launcher.LauncherActivity
import com.fennerel.commonCore.logx.Logx
import com.fennerel.domain.SessionManagement
import com.fennerel.repository.CommonRepository
import kotlin.random.Random

@Suppress("DEPRECATION", "UndeclaredKeyInReason")
class MarketingCloud(
    private val application: Application,
    private val sessionManagement: SessionManagement,
    private val commonRepository: CommonRepository
) : NotificationManager.NotificationBuilder {
    private val TAG = "MarketingCloud"

    /**
     * configureSDK runs first, then the channel is registered. The channel id must match the one
     * in createNotification, or notifications on API 26+ have no channel to post to.
     */
    init {
        configureSDK()
        createNotificationChannel(application)
    }

    /**
     * Passing this class as the customization options is what makes the SDK call
     * setupNotificationBuilder for each message. Device registration waits until a contact key is
     * set.
     */
    private fun getSFMCSdkModuleConfig(): SFMCSdkModuleConfig {
        return SFMCSdkModuleConfig.build {
            pushModuleConfig = MarketingCloudConfig.builder().apply {
                setApplicationId(application.getString(R.string.marketing_cloud_application_id))
                setAccessToken(application.getString(R.string.marketing_cloud_access_token))
                setSenderId(application.getString(R.string.marketing_cloud_sender_id))
                setMarketingCloudServerUrl(application.getString(R.string.marketing_cloud_server_url))
                setMid(application.getString(R.string.marketing_cloud_m_id))
                setAnalyticsEnabled(true)
                setNotificationCustomizationOptions(NotificationCustomizationOptions.create(this@MarketingCloud))
                setDelayRegistrationUntilContactKeyIsSet(true)
            }.build(application)
        }
    }

    /**
     * Called by the SDK once per received message. The returned builder is not yet built or posted
     * here.
     */
    override fun setupNotificationBuilder(context: Context, message: NotificationMessage): NotificationCompat.Builder {
        val pendingIntent = createIntent(context, message)
        return createNotification(context, message, pendingIntent)
    }

    private fun createNotification(
        context: Context,
        message: NotificationMessage,
        intent: PendingIntent
    ): NotificationCompat.Builder {
        // The alert text fills both the collapsed line and the expanded BigTextStyle body.
        // Auto-cancel removes the notification once it is tapped.
        return NotificationCompat.Builder(context, "com.fennerel.selfservice.channelId.marketing")
            .setDefaults(Notification.DEFAULT_ALL)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setColor(ContextCompat.getColor(context, R.color.pushNotificationIconColor))
            .setContentTitle(message.title())
            .setContentText(message.alert())
            .setStyle(NotificationCompat.BigTextStyle().bigText(message.alert()))
            .setAutoCancel(true)
            .setContentIntent(intent)
    }

    private fun createNotificationChannel(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels only exist from API 26, so older devices skip this. Creating a channel that
            // already exists does not change its importance after the user has seen it.
            val notificationChannel = NotificationChannel("com.fennerel.selfservice.channelId.marketing", "Marketing", android.app.NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private fun createIntent(context: Context, notificationMessage: NotificationMessage): PendingIntent {
        // A random request code keeps each notification's PendingIntent distinct. Without it,
        // FLAG_UPDATE_CURRENT would let a later notification to the same activity overwrite an
        // earlier one's extras.
        val requestCode = Random.nextInt()

        // Any null step, such as no url or an unrecognised path, skips this chain and falls
        // through to the fallback below. The return inside the final let exits createIntent early.
        notificationMessage.url()?.let {
            Uri.parse(it)
        }?.let { uri ->
            DeepLink.uriToDeeplinkPath(uri)
        }?.let{ deeplinkPath ->
            when(DeepLink.fromId(deeplinkPath)) {
                // These kinds all open the launcher with the full original url as intent data.
                PANTA, TINK, SUBSCRIPTION, INVOICES, FINANCE_INVOICES, OFFERS,
                SHOP, BENEFITS, MORE, CIAM_AUTH, CONTEST, REOPEN -> makeDashboardDeeplink(
                    context,
                    requestCode,
                    notificationMessage.url()!!
                )

                // A static offer ignores the url and always uses the fixed campaign key.
                STATIC_OFFER -> makeStaticOffer(context, requestCode)

                // A dynamic offer takes its campaign key from the url's "key" query parameter.
                DYNAMIC_OFFER -> makeDynamicOffer(
                    context,
                    requestCode,
                    Uri.parse(notificationMessage.url())
                )

                // TV gets the same dashboard handling as the group above.
                TV -> makeDashboardDeeplink(
                    context,
                    requestCode,
                    notificationMessage.url()!!
                )
            }?.let { deeplink ->
                return NotificationManager.redirectIntentForAnalytics(context, deeplink, notificationMessage, true)
            }
        }

        // This is reached for a url with no matching deep link, which goes to openLinkInBrowser,
        // or for no url at all, which opens the static offer.
        val intent = if (notificationMessage.url() != null) {
            openLinkInBrowser(context, requestCode, notificationMessage.url()!!)
        } else {
            makeStaticOffer(context, requestCode)
        }

        // The SDK wraps the intent so a tap is recorded for analytics before the target opens.
        return NotificationManager.redirectIntentForAnalytics(context, intent, notificationMessage, true)
    }

    /**
     * The link is saved when the notification is built, not when it is tapped. A later
     * notification therefore replaces the stored value even if an earlier one is tapped
     * afterwards.
     */
    private fun makeDashboardDeeplink(context: Context, requestCode: Int, link: String): PendingIntent {
        sessionManagement.save("notification_deeplink", link)
        val intent = Intent(context, LauncherActivity::class.java).setData(Uri.parse(link))

        // FLAG_IMMUTABLE exists only from API 23. From API 31, a mutability flag must be set or
        // PendingIntent creation throws.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        return PendingIntent.getActivity(context, requestCode, intent, flag)
    }

    /**
     * The launcher intent carries no data or extras. The link reaches it only through the saved
     * "notification_https_link" value.
     */
    private fun openLinkInBrowser(context: Context, requestCode: Int, link: String): PendingIntent {
        sessionManagement.save("notification_https_link", link)
        val intent = Intent(context, LauncherActivity::class.java)
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return PendingIntent.getActivity(context, requestCode, intent, flag)
    }

    private fun makeDynamicOffer(context: Context, requestCode: Int, url: Uri): PendingIntent {
        // If the url has no "key" parameter, an empty string is passed to CampaignActivity.
        val key = url.getQueryParameter("key") ?: ""
        val intent = Intent(context, CampaignActivity::class.java)
        intent.putExtra("key", key)
        intent.putExtra("category", "Push notification")
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        return PendingIntent.getActivity(context, requestCode, intent, flag)
    }

    private fun makeStaticOffer(context: Context, requestCode: Int): PendingIntent {
        val intent = Intent(context, CampaignActivity::class.java)
        // The key is fixed, so every static offer opens the same campaign.
        intent.putExtra("key", "MOBILE_PHONE_PUSH")
        intent.putExtra("category", "Push notification")

        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        return PendingIntent.getActivity(context, requestCode, intent, flag)
    }

    private fun setupMarketingCloudListeners() {
        MarketingCloudSdk.setLogLevel(Log.VERBOSE)
        MarketingCloudSdk.setLogListener(MCLogListener.AndroidLogListener())
    }

    /**
     * Initialization is asynchronous. The callback logs every status, but only non-success
     * statuses are sent to logToSplunk.
     */
    private fun configureSDK() {
        SFMCSdk.configure(application, getSFMCSdkModuleConfig()) { initializationStatus: InitializationStatus ->
            Logx.v(TAG, "Init (status: ${initializationStatus.status}, status type: ${if (initializationStatus.status == InitializationStatus.SUCCESS) "success" else "probable error?"})")

            if (initializationStatus.status != InitializationStatus.SUCCESS) {
                //Log only problems
                commonRepository.logToSplunk(
                    TAG, "Init error status code: ${initializationStatus.status}", true
                )
            }
        }

        // The callback runs once the SDK instance is available. It writes the same fixed version
        // attribute on every construction.
        MarketingCloudSdk.requestSdk { sdk: MarketingCloudSdk ->
            sdk.registrationManager.edit()
                .setAttribute("AppVersionNumber", "4998")
                .commit()
        }
    }

    @Keep
    enum class PushEventInitializationAction(val value: String) {
        SUCCESS("Success"),
        DEGRADED("Completed with degraded functionality"),
        FAILED("Failed")
    }
}
