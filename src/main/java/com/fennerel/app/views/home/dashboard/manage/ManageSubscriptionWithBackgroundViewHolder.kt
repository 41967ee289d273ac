/*
 * Binds a manage-subscription row through the shared base binding, then gives the image a rounded
 * card header background and a white color filter.
 */
package com.fennerel.app.views.home.dashboard.manage

import androidx.core.content.ContextCompat
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ManageSubscriptionRowItemBinding
import com.fennerel.app.views.home.dashboard.ItemMoveCallback
import com.fennerel.domain.SubscriptionVisibility
import com.fennerel.domain.api.Subscription

class ManageSubscriptionWithBackgroundViewHolder(binding: ManageSubscriptionRowItemBinding) : ManageSubscriptionBaseViewHolder(binding) {

    override fun bind(
        subscription: Subscription,
        subscriptionVisibility: SubscriptionVisibility,
        touchHelper: ItemMoveCallback.StartDragListener,
        manageListener: ManageSubscriptionAdapter.ManageListener,
        adapter: ManageSubscriptionAdapter
    ) {
        // Common binding runs first, so if it touches the image, the styling below still takes
        // effect.
        bindViews(binding, subscription, subscriptionVisibility, touchHelper, manageListener, adapter, this)
        binding.subscriptionImage.background = ContextCompat.getDrawable(binding.root.context, R.drawable.card_header_rounded_corner)
        // The white filter tints the image's drawable content, not the background set above.
        binding.subscriptionImage.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.white))
    }
}
