/*
 * Fills one subscription row and wires its controls. The checkboxes write straight into the
 * SubscriptionVisibility object that the adapter holds, so getOrder later returns the edited
 * flags, and each toggle is also reported to the listener. The family switch follows isParent for
 * visibility and is enabled only while the subscription itself is shown. A vertical swipe on the
 * row starts a drag of this holder through the supplied drag starter.
 */
@file:JvmName("ManageSubscriptionViewHolderKt")

package com.fennerel.app.views.home.dashboard.manage

import androidx.recyclerview.widget.RecyclerView

import com.fennerel.app.core.custom.components.OnSwipeTouchListener
import com.fennerel.app.v2.databinding.ManageSubscriptionRowItemBinding
import com.fennerel.app.views.home.dashboard.ItemMoveCallback
import com.fennerel.app.views.home.dashboard.utlis.SubscriptionAdapterHelper
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.domain.SubscriptionVisibility
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.description
import com.fennerel.domain.api.isParent
import com.fennerel.domain.api.isVAS
import com.fennerel.domain.api.nameOrID

fun bindViews(binding: ManageSubscriptionRowItemBinding, subscription: Subscription, subscriptionVisibility: SubscriptionVisibility, touchHelper: ItemMoveCallback.StartDragListener, manageListener: ManageSubscriptionAdapter.ManageListener, adapter: ManageSubscriptionAdapter, viewHolder:RecyclerView.ViewHolder){
    val context = binding.root.context
    // Listeners are cleared before isChecked is set. A recycled view still carries the previous
    // row's listener, which would otherwise report the new value as a user toggle for the old
    // subscription.
    binding.displayChildSubscriptions.setOnCheckedChangeListener(null)
    binding.checkBoxShow.setOnCheckedChangeListener(null)
    binding.txtSubscriptionName.text = subscription.nameOrID
    binding.txtSubscriptionID.text = subscription.description
    binding.divider.toggleVisibility(subscription.isParent())
    binding.displayChildSubscriptions.toggleVisibility(subscription.isParent())
    binding.displayChildSubscriptions.isChecked = subscriptionVisibility.showFamily
    // Family display can change only while the subscription is shown, and the show listener below
    // updates this state at once.
    binding.displayChildSubscriptions.isEnabled = subscriptionVisibility.show
    binding.displayChildSubscriptions.setOnCheckedChangeListener { _, isChecked ->
        subscriptionVisibility.showFamily = isChecked
        manageListener.onCheckChangedFamilySubscription(isChecked)
        val runnable = Runnable {
            adapter.notifyDataSetChanged()
        }
    }

    binding.checkBoxShow.isChecked = subscriptionVisibility.show
    binding.checkBoxShow.setOnCheckedChangeListener { _, isChecked ->
        subscriptionVisibility.show = isChecked
        // Keeps the family switch's enabled state in step with show without waiting for a rebind.
        binding.displayChildSubscriptions.isEnabled = isChecked
        manageListener.onCheckChangedSubscription(isChecked, subscription.isVAS())
        val runnable = Runnable {
            adapter.notifyDataSetChanged()
        }
    }

    binding.subscriptionImage.setImageResource(SubscriptionAdapterHelper.getIcon(subscription, context))

    // A swipe either up or down requests a drag for this holder, so the drag callbacks know which
    // row moves.
    binding.root.setOnTouchListener(object: OnSwipeTouchListener(binding.root.context){
        override fun onSwipeDown() {
            super.onSwipeDown()
            touchHelper.requestDrag(viewHolder)
        }
        override fun onSwipeUp() {
            super.onSwipeUp()
            touchHelper.requestDrag(viewHolder)
        }
    })
}
