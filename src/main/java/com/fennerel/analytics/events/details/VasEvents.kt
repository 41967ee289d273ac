/*
 * Builds the screen name and click events for a VAS details screen, with both events grouped under
 * a category taken from the parent subscription type.
 */
package com.fennerel.analytics.events.details

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.linkgroup.LinkMetadata

object VasEvents {
    fun screen(type: SubscriptionType) = "VAS ${type.typeName} - Details"
    private fun category(type: SubscriptionType) = "VAS ${type.typeName}"

    fun openAppstore(parentType: SubscriptionType, childType: SubscriptionType) = fennerelEvent {
        // The label names the child type while the category names the parent, so clicks on one
        // screen share a category.
        label = "View ${childType.typeName} in the app store"
        action = EventAction.CLICK
        category = category(parentType)
    }

    fun openLink(parentType: SubscriptionType, link: LinkMetadata) = fennerelEvent {
        label = link.title
        action = EventAction.CLICK
        category = category(parentType)
    }
}
