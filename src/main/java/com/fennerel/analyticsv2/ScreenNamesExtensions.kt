@file:JvmName("ScreenNamesKt")

package com.fennerel.analyticsv2

import com.fennerel.analyticsv2.events.SharedEvents
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.api.Subscription

/**
 * Based only on the subscription's type, so two subscriptions of the same type share every NAME
 * screen.
 */
val Subscription.analyticsv2Name: String
    get() = type.analyticsv2Name

/**
 * The when has no else branch, so a new Type value fails to compile until it is mapped here.
 * Several types share one code, for example BROADBAND_FIXED_MOBILE gives "mbb".
 */
val SubscriptionType.analyticsv2Name: String
    get() = when (typeEnum) {
        /*
               # Mobile voice postpaid #
               mpop
               # Mobile voice prepaid #
               mprp
               # Mobile broadband #
               mbb
               # Broadband, fixed line or fixed mobile #
               bb
               # (Linje) / Fast Linje
               ll
               # Play (play page) / tv
               tv
               # WCA
               wca
               # Watch
               watch
               # E-mail
               email
         */

        SubscriptionType.Type.MOBILE_VOICE_POSTPAID -> "mpop"
        SubscriptionType.Type.MOBILE_VOICE_PREPAID -> "mprp"
        SubscriptionType.Type.MOBILE_BROADBAND, SubscriptionType.Type.BROADBAND_FIXED_MOBILE -> "mbb"
        SubscriptionType.Type.BROADBAND,  SubscriptionType.Type.BROADBAND_XDSL,  SubscriptionType.Type.BROADBAND_FIBER-> "bb"
        SubscriptionType.Type.TV-> "tv"
        SubscriptionType.Type.FENNEREL_PLAY -> "tplay"
        SubscriptionType.Type.BAS, SubscriptionType.Type.VOIP, SubscriptionType.Type.LANDLINE_MOBILE -> "ll"
        SubscriptionType.Type.WATCH -> "watch"
        SubscriptionType.Type.EMAIL -> "email"
        SubscriptionType.Type.PUBLIC_WIFI -> "wca"

        // These types have no fixed code, so the value is typeName converted to snake case and
        // changes if typeName does.
        SubscriptionType.Type.SECURITY_PACKAGE,
        SubscriptionType.Type.BETTER_WIFI,
        SubscriptionType.Type.SMART_WIFI_PLUS,
        SubscriptionType.Type.OTHER -> SharedEvents.snakecase(typeName)
    }
