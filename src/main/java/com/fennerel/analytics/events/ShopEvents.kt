/*
 * Builds offer analytics events. Offer views and clicks use the offer id as label and add the
 * BlueConic provider. Link group clicks use the link title under their own category and add no
 * provider.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.enums.ProviderType
import com.fennerel.analytics.models.addProviders
import com.fennerel.analytics.models.fennerelEvent

object ShopEvents {
    fun offerViewEvent(offerId: String) = fennerelEvent {
        label = offerId
        action = EventAction.VIEW
        category = "Offers"
        addProviders(ProviderType.BLUE_CONIC)
    }

    fun offerClickEvent(offerId: String) = fennerelEvent {
        label = offerId
        action = EventAction.CLICK
        category = "Offers"
        addProviders(ProviderType.BLUE_CONIC)
    }

    fun linkGroupClickEvent(linkTitle: String) = fennerelEvent {
        label = linkTitle
        action = EventAction.CLICK
        category = "Offers - LinkGroups"
    }
}
