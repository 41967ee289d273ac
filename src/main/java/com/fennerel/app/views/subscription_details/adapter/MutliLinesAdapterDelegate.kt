/*
 * Builds a delegate that inflates a multi-line list item for each MultiLinesItem and fills it with
 * the item's title and three description rows.
 */
package com.fennerel.app.views.subscription_details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.commonUI.databinding.MultiLineListItemBinding
import com.fennerel.domain.details_page.MultiLinesItem

fun multiLinesAdapterDelegate(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<MultiLinesItem, Any, MultiLineListItemBinding>(
    { layoutInflater: LayoutInflater, root: ViewGroup ->
        MultiLineListItemBinding.inflate(layoutInflater, root, false)
    },
    { item, _, _ ->
        item is MultiLinesItem
    }
) {
    // The bind step runs every time a view is reused, so it sets the title and all three rows
    // again and leaves no text from the previous item.
    bind {
        binding.mlListItem.titleText(item.title)
        binding.mlListItem.setRows(item.descriptionOne,item.descriptionTwo,item.descriptionThree)
    }
}
