/*
 * Two adapter delegates draw a list of subscriptions as radio-button rows and a confirm button
 * beneath them. They share selection state through FreeTopUpAdapter.currentlySelectedItem, which
 * holds an adapter position, with -1 meaning nothing is selected. Tapping a row stores its
 * position and rebinds the whole list, so only that row stays checked and the button's enabled
 * state is refreshed. The button looks up the stored position in adapter.items and passes the item
 * to the callback.
 */
package com.fennerel.app.views.free_topup

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.RowItemMultipleLinesCheckboxBinding
import com.fennerel.app.v2.databinding.FennerelButtonListItemBinding
import com.fennerel.commonUI.extensions.asFormattedNumber
import com.fennerel.commonUI.resolveColor
import com.fennerel.domain.SubscriptionItem
import com.fennerel.domain.fennerel_life.FennerelButtonListItem

fun freeTopUpSubscriptionsAdapterDelegate() =
    adapterDelegateViewBinding<SubscriptionItem, Any, RowItemMultipleLinesCheckboxBinding>(
        { layoutInflater, root -> RowItemMultipleLinesCheckboxBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            // The cast makes this delegate usable only inside a FreeTopUpAdapter.
            val adapter = bindingAdapter as FreeTopUpAdapter

            // The subtitle shows only for a non-empty alias; a null alias gives null == false,
            // which hides it.
            binding.radioButtonListItem.setup(
                isStartIconVisible = false,
                title = item.msisdn.asFormattedNumber(),
                titleColor = context.resolveColor(R.attr.primaryBodyColor),
                subtitle = item.alias,
                subtitleColor = context.resolveColor(R.attr.primaryBodyColor),
                isSubtitleTextVisible = item.alias?.isEmpty() == false,
                isEndTextVisible = false,
                radioButtonVisible = true,
                radioButtonChecked = adapter.currentlySelectedItem == bindingAdapterPosition,
                radioButtonOnClickListener = {
                    adapter.currentlySelectedItem = bindingAdapterPosition
                    adapter.notifyDataSetChanged()
                }
            )
        }
    }

fun fennerelButtonConfirmSubscriptionAdapterDelegate(onClickListener: (SubscriptionItem) -> Unit) =
    adapterDelegateViewBinding<FennerelButtonListItem, Any, FennerelButtonListItemBinding>(
        { layoutInflater, root -> FennerelButtonListItemBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            val adapter = bindingAdapter as FreeTopUpAdapter

            binding.fennerelButtonListItem.apply {
                // The button is disabled until a row is picked.
                isEnabled = adapter.currentlySelectedItem != -1
                setCmsText(R.string.free_top_up_refill_subscription_button_text)
                // The safe cast skips the callback when the stored position does not hold a
                // SubscriptionItem.
                setOnClickListener {
                    ((adapter.items[adapter.currentlySelectedItem]) as? SubscriptionItem)?.let {
                        onClickListener(it)
                    }
                }
            }
        }
    }
