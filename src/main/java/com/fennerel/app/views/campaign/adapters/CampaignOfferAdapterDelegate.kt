/*
 * Builds the delegate for offer rows: it claims Offer items, binds each into the list-item layout,
 * and wires the button to report the offer and start loading.
 */
package com.fennerel.app.views.campaign.adapters

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.CampaignOfferListItemBinding
import com.fennerel.domain.Offer

fun campaignOfferAdapterDelegate(
    listener: LoadingStateListener,
    onLinkPressed: (offer: Offer) -> Unit
): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<Offer, Any, CampaignOfferListItemBinding>(
        { layoutInflater, root ->
            CampaignOfferListItemBinding.inflate(
                layoutInflater,
                root,
                false
            )
        },
        on = { item, _, _ -> item is Offer }
    ) {
        bind {
            binding.offer = item
            binding.root.tag = item.title
            with(binding.button) {
                // Shown only when both link and label are non-empty; a null ctaUrl hides it
                // whatever the title.
                isVisible = !item.ctaUrl.isNullOrEmpty() && !item.buttonTitle.isNullOrEmpty()
                setOnClickListener {
                    // The callback runs before loading starts.
                    onLinkPressed(item)
                    listener.startLoading()
                }
            }
        }
    }
}
