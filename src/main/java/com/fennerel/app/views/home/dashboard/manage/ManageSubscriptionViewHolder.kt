/*
 * Default row holder, which the adapter uses for subscriptions of type OTHER. It adds no behaviour
 * of its own and passes the binding, the arguments and itself to bindViews, so any change to how
 * the row looks or reacts belongs there.
 */
package com.fennerel.app.views.home.dashboard.manage

import com.fennerel.app.v2.databinding.ManageSubscriptionRowItemBinding
import com.fennerel.app.views.home.dashboard.ItemMoveCallback
import com.fennerel.domain.SubscriptionVisibility
import com.fennerel.domain.api.Subscription

class ManageSubscriptionViewHolder(binding: ManageSubscriptionRowItemBinding) :
    ManageSubscriptionBaseViewHolder(binding) {
    override fun bind(
        subscription: Subscription,
        subscriptionVisibility: SubscriptionVisibility,
        touchHelper: ItemMoveCallback.StartDragListener,
        manageListener: ManageSubscriptionAdapter.ManageListener,
        adapter: ManageSubscriptionAdapter
    ) {
        bindViews(binding, subscription, subscriptionVisibility, touchHelper, manageListener, adapter, this)
    }
}
