/*
 * Builds an adapter delegate for a List<Any> adapter. Each of its view holders inflates
 * EmptyStateRowItemBinding without attaching it, since RecyclerView attaches item views itself.
 */
package com.fennerel.app.views.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.EmptyStateRowItemBinding
import com.fennerel.domain.details_page.EmptyStateItem

/**
 * Claims only EmptyStateItem rows from the shared List<Any> and shows them in an empty-state view.
 */
fun emptyStateAdapterDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<EmptyStateItem, Any, EmptyStateRowItemBinding>(
        { layoutInflater, root -> EmptyStateRowItemBinding.inflate(layoutInflater, root, false) }
    ) {
        // Runs on each bind, so a reused row is set up afresh from its current item.
        bind {
            // Hands the item's resources and callbacks to setup unchanged.
            binding.emptyStateView.setup(
                item.imageRes,
                item.titleTextRes,
                item.bodyTextRes,
                item.buttonTextRes,
                iconColor = item.iconColor,
                buttonAction = item.buttonAction,
                showSpinnerOnClick = item.showSpinnerOnClick
            )
        }
    }
