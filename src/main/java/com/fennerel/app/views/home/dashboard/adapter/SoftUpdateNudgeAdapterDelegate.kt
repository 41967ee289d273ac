/*
 * Builds the adapter delegate for SoftUpdateNudge items, inflating its card and sending taps on
 * its action and dismiss views to the shared subscriptions listener.
 */
package com.fennerel.app.views.home.dashboard.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.SoftUpdateNudgeCardViewBinding
import com.fennerel.domain.SoftUpdateNudge

fun softUpdateNudgeAdapterDelegate(
    listener: SubscriptionAdapter.SubscriptionsAdapterListener
) =
    adapterDelegateViewBinding<SoftUpdateNudge, Any, SoftUpdateNudgeCardViewBinding>(
        { layoutInflater, root -> SoftUpdateNudgeCardViewBinding.inflate(layoutInflater, root, false) }
    ) {

        bind {
            binding.action.setOnClickListener {
                listener.navigateToGooglePlayClicked()
            }
            binding.dismiss.setOnClickListener {
                // The position is read when the tap happens, so the listener gets the card's
                // current position in the adapter.
                listener.softUpdateNudgeDismissed(bindingAdapterPosition)
            }
        }

    }
