// Stand-in for the Salesforce Marketing Cloud SDK's configuration (marketingcloudsdk, not served by any
// registry): the builder members the app calls. The values are kept, never sent.
package com.salesforce.marketingcloud

import android.content.Context
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions

class MarketingCloudConfig private constructor(builder: Builder, context: Context) {
    val context: Context = context.applicationContext ?: context
    val applicationId: String? = builder.applicationId
    val accessToken: String? = builder.accessToken
    val senderId: String? = builder.senderId
    val marketingCloudServerUrl: String? = builder.marketingCloudServerUrl
    val mid: String? = builder.mid
    val analyticsEnabled: Boolean = builder.analyticsEnabled
    val notificationCustomizationOptions: NotificationCustomizationOptions? = builder.notificationCustomizationOptions
    val delayRegistrationUntilContactKeyIsSet: Boolean = builder.delayRegistrationUntilContactKeyIsSet

    class Builder internal constructor() {
        internal var applicationId: String? = null
        internal var accessToken: String? = null
        internal var senderId: String? = null
        internal var marketingCloudServerUrl: String? = null
        internal var mid: String? = null
        internal var analyticsEnabled = false
        internal var notificationCustomizationOptions: NotificationCustomizationOptions? = null
        internal var delayRegistrationUntilContactKeyIsSet = false

        fun setApplicationId(value: String) = apply { applicationId = value }
        fun setAccessToken(value: String) = apply { accessToken = value }
        fun setSenderId(value: String) = apply { senderId = value }
        fun setMarketingCloudServerUrl(value: String) = apply { marketingCloudServerUrl = value }
        fun setMid(value: String) = apply { mid = value }
        fun setAnalyticsEnabled(value: Boolean) = apply { analyticsEnabled = value }
        fun setNotificationCustomizationOptions(value: NotificationCustomizationOptions) =
            apply { notificationCustomizationOptions = value }
        fun setDelayRegistrationUntilContactKeyIsSet(value: Boolean) =
            apply { delayRegistrationUntilContactKeyIsSet = value }

        /**
         * Builds without checking any value, so a builder with nothing set still gives a config.
         * The Marketing Cloud SDK's build instead throws when required values such as the
         * application id or access token are missing.
         */
        fun build(context: Context): MarketingCloudConfig = MarketingCloudConfig(this, context)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
