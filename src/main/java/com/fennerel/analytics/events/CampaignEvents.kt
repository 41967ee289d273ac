/*
 * Builds click and hide events for ads under the "Ad" category, with each label formed as "$screen
 * - $title".
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.enums.ProviderType
import com.fennerel.analytics.models.addBlueConicInteractionId
import com.fennerel.analytics.models.addProviders
import com.fennerel.analytics.models.fennerelEvent

object CampaignEvents {

    fun campaignClickedEvent(screen: String, title: String, blueconicInteractionId: String? = null) =
        fennerelEvent {
            action = EventAction.CLICK
            label = "$screen - $title"
            category = "Ad"
            // Only a non-null interaction id adds the BLUE_CONIC provider and attaches the id;
            // when it is null, the event carries neither.
            blueconicInteractionId?.let {
                addProviders(ProviderType.BLUE_CONIC)
                addBlueConicInteractionId(it)
            }
        }

    fun campaignHiddenEvent(screen: String, title: String?) =
        fennerelEvent {
            action = EventAction.HIDE
            // The template renders a null title as "null", so screen "Home" with a null title
            // gives "Home - null".
            label = "$screen - $title"
            category = "Ad"
        }

}
