/*
 * Supplies the bind step for filled green button rows: invoke registers a block that, on every
 * bind, hands the binding's list item view and the row's current item to bindListItem.
 */
package com.fennerel.app.views.alias

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.fennerel.app.v2.databinding.FennerelButtonListItemGreenBinding
import com.fennerel.app.views.ButtonRowItem

object FennerelButtonFilledGreenBinder : (AdapterDelegateViewBindingViewHolder<ButtonRowItem, FennerelButtonListItemGreenBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<ButtonRowItem, FennerelButtonListItemGreenBinding>): Unit = holder.bind {
        bindListItem(holder.binding.fennerelButtonListItem, holder.item)
    }
}
