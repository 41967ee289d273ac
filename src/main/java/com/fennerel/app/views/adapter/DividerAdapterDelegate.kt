/*
 * Supplies a RecyclerView adapter delegate that shows a static divider row for each DividerItem in
 * a List<Any>; the empty bind block binds no item data.
 */
package com.fennerel.app.views.adapter

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.commonUI.databinding.DividerRowItemBinding
import com.fennerel.commonUI.views.DividerItem

/**
 * Rows inflate unattached to the parent, and matching checks only the item's type.
 */
fun dividerAdapterDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<DividerItem, Any, DividerRowItemBinding>(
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
        block = {
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
