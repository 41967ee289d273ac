/*
 * Declares the holder type that the manage adapter creates, and keeps the row binding for
 * subclasses. Each subclass fills its row in bind, which the adapter calls for every position with
 * the drag starter, the checkbox listener and the adapter itself.
 */
package com.fennerel.app.views.home.dashboard.manage

import androidx.recyclerview.widget.RecyclerView

import com.fennerel.app.v2.databinding.ManageSubscriptionRowItemBinding
import com.fennerel.app.views.home.dashboard.ItemMoveCallback
import com.fennerel.domain.SubscriptionVisibility
import com.fennerel.domain.api.Subscription

abstract class ManageSubscriptionBaseViewHolder(val binding: ManageSubscriptionRowItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(
        subscription: Subscription,
        subscriptionVisibility: SubscriptionVisibility,
        touchHelper: ItemMoveCallback.StartDragListener,
        manageListener: ManageSubscriptionAdapter.ManageListener,
        adapter: ManageSubscriptionAdapter
    )
}
