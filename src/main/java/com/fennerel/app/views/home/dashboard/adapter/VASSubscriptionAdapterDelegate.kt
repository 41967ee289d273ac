/*
 * Supplies a list-adapter delegate that claims only SubscriptionDetails items whose subscription
 * passes isVAS, inflating the row binding and filling its icon, name and click callback.
 */
package com.fennerel.app.views.home.dashboard.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.VasSubscriptionViewItemBinding
import com.fennerel.commonUI.extensions.loadUrl
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.domain.api.isVAS
import com.fennerel.domain.api.nameOrID

fun vasSubscriptionAdapterDelegate(listener: SubscriptionAdapter.SubscriptionsAdapterListener):
        AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<Any, Any, VasSubscriptionViewItemBinding>(
        { layoutInflater, root -> VasSubscriptionViewItemBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is SubscriptionDetails && isVAS(item.subscription) }
    ) {
        bind {
            // The cast cannot fail, since the delegate's match check accepts only
            // SubscriptionDetails items.
            val subscription = (item as SubscriptionDetails).subscription
            // The listener is set again on every bind, so a recycled row reports the subscription
            // it currently shows.
            binding.root.setDebouncingOnClickListener { listener.onSubscriptionClick(subscription) }
            binding.subscriptionIcon.loadUrl(subscription.iconUrl)
            binding.subscriptionName.text = subscription.nameOrID
        }
    }
