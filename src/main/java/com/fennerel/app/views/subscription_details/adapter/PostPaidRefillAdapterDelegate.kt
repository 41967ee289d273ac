/*
 * Builds an AdapterDelegates view-binding delegate that claims DistributeSurfItem entries from a
 * mixed list and, on each bind, connects the row's distribute button to the item's action and
 * label.
 */
package com.fennerel.app.views.subscription_details.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.DistributeDataRowItemBinding
import com.fennerel.domain.details_page.DistributeSurfItem

fun distributeDataAdapterDelegate() =
    adapterDelegateViewBinding<DistributeSurfItem, Any, DistributeDataRowItemBinding>(
        { layoutInflater, root -> DistributeDataRowItemBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is DistributeSurfItem }
    ) {
        bind {
            _ ->
            binding.btnDistribute.setOnClickListener { item.action.invoke() }
            // A null textResId leaves the button label untouched.
            item.textResId?.let { binding.btnDistribute.setCmsText(it) }
        }

    }
