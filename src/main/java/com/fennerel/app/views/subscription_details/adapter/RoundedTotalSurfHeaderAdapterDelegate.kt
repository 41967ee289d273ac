/*
 * Builds an AdapterDelegates view-binding delegate for TotalSurfCardItem entries in a mixed list,
 * inflating a rounded header row without attaching it to the parent.
 */
package com.fennerel.app.views.subscription_details.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.RoundedTotalSurfHeaderListItemBinding
import com.fennerel.domain.details_page.TotalSurfCardItem

fun roundedTotalSurfHeaderAdapterDelegate() =
    adapterDelegateViewBinding<TotalSurfCardItem, Any, RoundedTotalSurfHeaderListItemBinding>(
        { layoutInflater, root -> RoundedTotalSurfHeaderListItemBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is TotalSurfCardItem }
    ) {
        bind {
            _ ->
            binding.roundedHeaderItem.setup(item.value, item.unit, item.isLimited, item.caption)
        }
    }
