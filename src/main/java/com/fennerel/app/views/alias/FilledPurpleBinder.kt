/*
 * Supplies the bind step for filled purple button rows, sending the row's fennerelButtonListItem
 * view and the item to bindListItem.
 */
package com.fennerel.app.views.alias

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.fennerel.app.v2.databinding.FennerelButtonListItemFilledPurpleBinding
import com.fennerel.app.views.ButtonRowItem

internal object FilledPurpleBinder :
    (AdapterDelegateViewBindingViewHolder<ButtonRowItem, FennerelButtonListItemFilledPurpleBinding>) -> Unit {
    /**
     * holder.item is read inside the block, so each new bind sees its own item.
     */
    override fun invoke(
        holder: AdapterDelegateViewBindingViewHolder<ButtonRowItem, FennerelButtonListItemFilledPurpleBinding>,
    ): Unit = holder.bind { bindListItem(holder.binding.fennerelButtonListItem, holder.item) }
}
