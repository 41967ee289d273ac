/*
 * Reports a click on a grouped insurance link, labelled with the link's title under the "My
 * Insurances" category.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.domain.linkgroup.LinkMetadata

object InsuranceEvents {
    fun sendGroupLinkClickAnalyticsEvent(linkMetadata: LinkMetadata) {
        // Builds and sends the event in one call, so callers get nothing back to dispatch.
        sendAnalyticsEvent(fennerelEvent {
            label = linkMetadata.title
            category = "My Insurances"
            action = EventAction.CLICK
        })
    }
}
