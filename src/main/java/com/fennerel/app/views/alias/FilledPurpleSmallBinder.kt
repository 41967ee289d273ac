/*
 * Supplies the bind step for small filled purple button rows: the block registered on the holder
 * passes its fennerelButtonListItem view and item to bindListItem.
 */
package com.fennerel.app.views.alias

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.fennerel.app.v2.databinding.FennerelButtonListItemFilledPurpleSmallBinding
import com.fennerel.app.views.ButtonRowItem

internal object FilledPurpleSmallBinder :
    (AdapterDelegateViewBindingViewHolder<ButtonRowItem, FennerelButtonListItemFilledPurpleSmallBinding>) -> Unit {
    override fun invoke(
        holder: AdapterDelegateViewBindingViewHolder<ButtonRowItem, FennerelButtonListItemFilledPurpleSmallBinding>,
    ): Unit = holder.bind {
        // The item is taken at bind time, not when the block is registered, so rebinds pick up new
        // items.
        bindListItem(holder.binding.fennerelButtonListItem, holder.item)
    }
}
