/*
 * Builds the analytics events for the tv-package purchase flow and returns them without sending.
 * Every event has the category "Buy tv-package" and uses the given id, title or message as its
 * label.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.models.fennerelEvent

object SellTvPackageEvents {
    fun goToPurchaseClicked(alid: String) = fennerelEvent {
        customAction = "Go To Order"
        label = alid
        category = "Buy tv-package"
    }

    fun showGroupContent(title: String) = fennerelEvent {
        customAction = "Show group content"
        label = title
        category = "Buy tv-package"
    }

    fun showChannelContent(title: String) = fennerelEvent {
        customAction = "Show product content"
        label = title
        category = "Buy tv-package"
    }

    fun completedAction(alid: String) = fennerelEvent {
        // Only this event, the failure and the order confirmation set eventName; the others leave
        // it as the builder's default.
        eventName = "purchase"
        customAction = "Purchase Complete"
        label = alid
        category = "Buy tv-package"
    }

    fun showTermsClicked() = fennerelEvent {
        customAction = "Show terms"
        label = "Show terms"
        category = "Buy tv-package"
    }

    fun sellTvPackageFailure(message: String?) = fennerelEvent {
        eventName = "ecommerce_funnel_fail"
        category = "Buy tv-package"
        customAction = "Purchase Error"
        // A null message still produces an event, labelled "No message".
        label = message ?: "No message"
    }

    fun confirmOrder(alid: String) = fennerelEvent {
        eventName = "begin_checkout"
        customAction = "Confirm Order"
        label = alid
        category = "Buy tv-package"
    }
}
