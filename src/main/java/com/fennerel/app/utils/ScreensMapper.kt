/*
 * Maps a navigation graph label to a ScreenType by comparing it with localized string resources.
 */
package com.fennerel.app.utils

import android.content.Context
import com.fennerel.app.v2.R
import com.fennerel.domain.ScreenType

fun getScreenType(context: Context,graphLabel:String?) :ScreenType {
    // Labels are compared with the strings for the current locale, so null or a label in another
    // language gives UNKNOWN; if two resources share the same text, the first branch wins.
    return when (graphLabel) {
        context.getString(R.string.login) -> {
            ScreenType.LOGIN
        }
        context.getString(R.string.overview_subscriptions)-> {
            ScreenType.SUBSCRIPTIONS
        }
        context.getString(R.string.invoices_tab_title) -> {
            ScreenType.INVOICES
        }
        context.getString(R.string.offers) -> {
            ScreenType.OFFERS
        }
        context.getString(R.string.fennerel_life_tab_title) -> {
            ScreenType.BENEFITS
        }
        context.getString(R.string.more_tab_title) -> {
            ScreenType.MORE
        }
        else -> {
            ScreenType.UNKNOWN
        }
    }
}
