/*
 * Builds an adapter delegate that shows each FreeTopUp entry as a card with an image, a top
 * caption, a title, body text and a call-to-action button. Any FreeTopUp in the list matches. On
 * bind, the card's fields are filled from the item, and taps on the container or on the button
 * both report the same item to the listener.
 */
package com.fennerel.app.views.home.dashboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FreeTopupCardViewItemBinding
import com.fennerel.commonUI.extensions.loadUrl
import com.fennerel.domain.FreeTopUp
import com.fennerel.repository.StringsRepository

fun freeTopUpAdapterDelegate(
    listener: SubscriptionAdapter.SubscriptionsAdapterListener,
    stringsRepository: StringsRepository,
): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<FreeTopUp, Any, FreeTopupCardViewItemBinding>({
            layoutInflater: LayoutInflater, root: ViewGroup ->
        FreeTopupCardViewItemBinding.inflate(layoutInflater, root, false)
    }, { item, _, _ ->
        item is FreeTopUp
    }, block = {
        bind {
            binding.image.loadUrl(item.image, R.drawable.free_topup_placeholder)
            binding.topCaption.text = item.extraHeader
            binding.title.text = item.header
            binding.text.text = item.text
            // The button label is fetched through the strings repository by resource id on every
            // bind, instead of being fixed in the layout.
            binding.button.setText(stringsRepository.getString(R.string.free_top_up_call_to_action))
            binding.container.setOnClickListener {
                listener.freeTopUpCardClick(item)
            }
            // The button has its own listener with the same callback because a clickable button
            // takes its own taps, so the container's listener would not fire for them.
            binding.button.setOnClickListener {
                listener.freeTopUpCardClick(item)
            }
        }
    })
}
