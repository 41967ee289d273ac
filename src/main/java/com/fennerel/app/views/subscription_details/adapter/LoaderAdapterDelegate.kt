/*
 * Inflates a loader row for each LoaderItem in the adapter list and binds no data to it, so the
 * row shows only what its layout defines.
 */
package com.fennerel.app.views.subscription_details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.LoaderRowItemBinding
import com.fennerel.domain.details_page.LoaderItem

/**
 * The match check looks only at the item's type and ignores position and the rest of the list; the
 * empty trailing block means there is no bind step.
 */
fun loaderAdapterDelegate(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<LoaderItem, Any, LoaderRowItemBinding>(
    { layoutInflater: LayoutInflater, root: ViewGroup ->
        LoaderRowItemBinding.inflate(layoutInflater, root, false)
    },
    { item, _, _ ->
        item is LoaderItem
    }
) {
}
