/*
 * Turns a subscription into readable analytics labels from its type and supertype. Both getters
 * start from the type's simpleName and replace or prefix it for known type groups. The full form
 * and the shorter simple form group the types differently. Function forms expose the same values
 * to Java callers.
 */
package com.fennerel.analytics.commons

import com.fennerel.domain.SubscriptionSuperType
import com.fennerel.domain.SubscriptionType.Type.*
import com.fennerel.domain.api.Subscription

val Subscription.analyticsName: String
    get() {
        var name = type.simpleName
        when (type.typeEnum) {
            MOBILE_VOICE_PREPAID,
            MOBILE_VOICE_POSTPAID -> name = "Mobile $name"
            MOBILE_BROADBAND -> name = "Mobile broadband"
            BROADBAND,
            BROADBAND_XDSL,
            BROADBAND_FIBER,
            BROADBAND_FIXED_MOBILE -> name = "Broadband subscription"
            TV -> name = "TV subscription"
            BAS,
            VOIP,
            LANDLINE_MOBILE -> name = "Landline subscription"
            SECURITY_PACKAGE,
            OTHER,
            SMART_WIFI_PLUS,
            BETTER_WIFI -> if (superType == SubscriptionSuperType.VAS) name = "VAS $name"
            EMAIL,
            WATCH,
            PUBLIC_WIFI,
            FENNEREL_PLAY -> Unit
        }

        return name
    }

val Subscription.analyticsSimpleName: String
    get() {
        var name = type.simpleName
        // Unlike analyticsName, BROADBAND_FIXED_MOBILE, LANDLINE_MOBILE and the VAS-capable types
        // fall to else here and keep their plain simpleName.
        when (type.typeEnum) {
            MOBILE_VOICE_PREPAID,
            MOBILE_VOICE_POSTPAID -> name = "Mobile $name"
            MOBILE_BROADBAND -> name = "Mobile broadband"
            BROADBAND,
            BROADBAND_XDSL,
            BROADBAND_FIBER -> name = "Broadband"
            TV -> name = "TV"
            BAS,
            VOIP -> name = "Landline"
            else -> Unit
        }

        return name
    }

/**
 * The getter forms the callers use, as extensions and with the subscription as argument.
 */
@JvmName("analyticsNameOf")
fun Subscription.getAnalyticsName(): String = analyticsName

/**
 * Distinct JVM names are needed because the property getter and both function forms would
 * otherwise all compile to getAnalyticsName(Subscription).
 */
@JvmName("analyticsNameFor")
fun getAnalyticsName(subscription: Subscription): String = subscription.analyticsName

@JvmName("analyticsSimpleNameOf")
fun Subscription.getAnalyticsSimpleName(): String = analyticsSimpleName

@JvmName("analyticsSimpleNameFor")
fun getAnalyticsSimpleName(subscription: Subscription): String = subscription.analyticsSimpleName
