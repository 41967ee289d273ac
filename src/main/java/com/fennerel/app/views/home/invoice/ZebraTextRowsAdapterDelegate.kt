/*
 * Supplies a list adapter delegate that claims only ZebraTextRow items, inflates a
 * FlowZebraTextRowsViewBinding for each, and on every bind shows the item's title in the zebraRow
 * text view.
 */
package com.fennerel.app.views.home.invoice

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.FlowZebraTextRowsViewBinding
import com.fennerel.domain.ZebraTextRow
import com.fennerel.repository.StringsRepository

fun zebraTextRowsAdapterDelegate(
    stringsRepository: StringsRepository? = null
) = adapterDelegateViewBinding<ZebraTextRow, Any, FlowZebraTextRowsViewBinding>(
    { layoutInflater, root -> FlowZebraTextRowsViewBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is ZebraTextRow },
    block = {
        bind {
            binding.zebraRow.text = item.title
        }
    }
)
