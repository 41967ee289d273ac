/*
 * Renders a mixed List<Any> of campaign headers and offers, handing each item to the delegate
 * whose type check matches it.
 */
package com.fennerel.app.views.campaign.adapters

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.fennerel.domain.Offer

class CampaignAdapter(
    listener: LoadingStateListener,
    onLinkPressed: (offer: Offer) -> Unit
) : ListDelegationAdapter<List<Any>>(
    campaignHeaderAdapterDelegate(),
    campaignOfferAdapterDelegate(listener, onLinkPressed)
)
