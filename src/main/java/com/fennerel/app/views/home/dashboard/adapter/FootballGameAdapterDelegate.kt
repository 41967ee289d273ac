/*
 * Builds an adapter delegate that draws football-and-contest campaign cards in a list of mixed
 * items. Only campaign items tagged FOOTBALL_AND_CONTEST match. On bind, a tap on the whole card
 * asks the listener to open the campaign, and the close button asks it to hide the campaign.
 */
package com.fennerel.app.views.home.dashboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.FootballGameCardViewBinding
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.api.Tag

fun footballGameAdapterDelegate(listener: SubscriptionAdapter.SubscriptionsAdapterListener): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<Any, Any,
        FootballGameCardViewBinding>({ layoutInflater: LayoutInflater, root: ViewGroup ->
        FootballGameCardViewBinding.inflate(layoutInflater, root, false)
    }, { item, _, _ ->
        item is BaseCampaignItem.CampaignItem && item.campaign.tag == Tag.FOOTBALL_AND_CONTEST
    }, block = {
        bind {
            val campaign = (item as BaseCampaignItem.CampaignItem).campaign
            binding.root.setOnClickListener {
                listener.navigateToCampaign(campaign)
            }
            binding.closeButton.setOnClickListener {
                // A new CampaignItem wrapping the same campaign is sent. bindingAdapterPosition is
                // read when the click happens, not when the card is bound, so the position stays
                // current after the list shifts.
                listener.onHideCampaign(BaseCampaignItem.CampaignItem(campaign), bindingAdapterPosition)
            }
        }
    })
}
