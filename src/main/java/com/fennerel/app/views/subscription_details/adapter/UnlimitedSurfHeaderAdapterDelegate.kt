/*
 * Creates a list adapter delegate that inflates the header row for UnlimitedCardItem entries in a
 * list of Any and binds no data to it.
 */
package com.fennerel.app.views.subscription_details.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.UnlimitedSurfHeaderRowItemBinding
import com.fennerel.domain.details_page.UnlimitedCardItem

fun unLimitedSurfHeaderAdapterDelegate() =
    adapterDelegateViewBinding<UnlimitedCardItem, Any, UnlimitedSurfHeaderRowItemBinding>(
        { layoutInflater, root ->
            UnlimitedSurfHeaderRowItemBinding.inflate(layoutInflater, root, false)
        }
    ) {
    }
