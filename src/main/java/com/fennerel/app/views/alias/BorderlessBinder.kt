/*
 * Supplies the bind step for borderless button rows: the registered block hands the row's
 * fennerelButtonListItem view and the holder's item to bindListItem.
 */
package com.fennerel.app.views.alias

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.fennerel.app.v2.databinding.FennerelButtonListItemBorderlessBinding
import com.fennerel.app.views.ButtonRowItem

internal object BorderlessBinder :
    (AdapterDelegateViewBindingViewHolder<ButtonRowItem, FennerelButtonListItemBorderlessBinding>) -> Unit {
    override fun invoke(
        holder: AdapterDelegateViewBindingViewHolder<ButtonRowItem, FennerelButtonListItemBorderlessBinding>,
    ): Unit = holder.bind {
        // holder.item is read inside the block, so every rebind uses the item current at that
        // moment.
        bindListItem(holder.binding.fennerelButtonListItem, holder.item)
    }
}
