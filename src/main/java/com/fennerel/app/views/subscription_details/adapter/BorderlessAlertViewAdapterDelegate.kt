/*
 * Builds a list adapter delegate that inflates a borderless alert row for BorderlessAlertItem
 * entries and, on each bind, passes the item's message and paddings in one setup call.
 */
package com.fennerel.app.views.subscription_details.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.BorderlessAlertListRowItemBinding
import com.fennerel.commonUI.views.list_views.BorderlessAlertItem

internal fun borderlessAlertViewAdapterDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<BorderlessAlertItem, Any, BorderlessAlertListRowItemBinding>(
        viewBinding = { layoutInflater, root ->
            BorderlessAlertListRowItemBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ -> item is BorderlessAlertItem }
    ) {
        bind {
            binding.borderlessAlertView.setup(item.message, item.paddings)
        }
    }
