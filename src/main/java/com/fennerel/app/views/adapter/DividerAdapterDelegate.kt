package com.fennerel.app.views.adapter

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate
import com.fennerel.commonUI.databinding.DividerRowItemBinding
import com.fennerel.commonUI.views.DividerItem

/**
 * Matches only DividerItem rows; the bind block is empty because a divider shows no item data. The
 * row is inflated unattached so RecyclerView can attach it.
 */
fun dividerAdapterDelegate(): AdapterDelegate<List<Any>> =
    DslViewBindingListAdapterDelegate<DividerItem, Any, DividerRowItemBinding>(
        { layoutInflater, parent ->
            DividerRowItemBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        },
        { item, _, _ ->
            item is DividerItem
        },
        {
        },
        { LayoutInflater.from(it.context) }
    )
