/*
 * Holds the shared builders behind the funnel-specific event objects. ecommerceEvent creates the
 * common base event, and ecommerceFunnelFail builds the failure event on top of it.
 */
package com.fennerel.analyticsv2.events

import com.fennerel.analyticsv2.AnalyticsEvent
import com.fennerel.analyticsv2.EventNames
import com.fennerel.analyticsv2.EventPropNames

object EcommerceSharedEvents {

    internal fun ecommerceFunnelFail(value: Double?, funnelGroup: String, errorMessage: String?): AnalyticsEvent {
        return ecommerceEvent(EventNames.ecommerce_funnel_fail, funnelGroup) {
            property(EventPropNames.value, value)
            // A null message stays null and is not snake-cased.
            property(EventPropNames.error_message, errorMessage?.let { SharedEvents.snakecase(it) })
        }
    }

    internal fun ecommerceEvent(
        eventName: EventNames,
        funnelGroup: String,
        initializer: AnalyticsEvent.() -> Unit
    ): AnalyticsEvent {
        // Every ecommerce event is built as logged in, with the default currency flag set and the
        // caller's funnel group.
        val event = SharedEvents.generalConfigurationEvent(
            eventName,
            logged_in = true,
            shouldSetDefaultCurrencyValue = true,
            funnel_group = funnelGroup
        )
        // The initializer runs after the base configuration, so the caller's properties and items
        // are added to the already configured instance, which is then returned.
        event.initializer()
        return event
    }
}
