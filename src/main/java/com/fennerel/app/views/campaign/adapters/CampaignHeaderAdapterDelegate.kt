/*
 * Builds the adapter delegate for campaign header rows: it claims only CampaignHeader items,
 * inflates the header layout, and hands each item to that layout through data binding.
 */
package com.fennerel.app.views.campaign.adapters

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.CampaignOfferHeaderBinding
import com.fennerel.domain.CampaignHeader

fun campaignHeaderAdapterDelegate(): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<CampaignHeader, Any, CampaignOfferHeaderBinding>(
        { layoutInflater, root ->
            CampaignOfferHeaderBinding.inflate(
                layoutInflater,
                root,
                false
            )
        },
        on = { item, _, _ -> item is CampaignHeader }
    ) {
        // Runs on every bind, so a recycled row always shows its current header.
        bind {
            binding.header = item
        }
    }
}
