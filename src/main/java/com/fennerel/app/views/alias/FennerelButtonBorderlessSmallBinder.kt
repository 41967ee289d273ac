/*
 * Supplies the bind step for small borderless button rows: invoke registers a block that, on each
 * bind, passes the binding's list item view and the current item to bindListItem.
 */
package com.fennerel.app.views.alias

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.fennerel.app.v2.databinding.FennerelButtonListItemBorderlessSmallBinding
import com.fennerel.app.views.ButtonRowItem

object FennerelButtonBorderlessSmallBinder : (AdapterDelegateViewBindingViewHolder<ButtonRowItem, FennerelButtonListItemBorderlessSmallBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<ButtonRowItem, FennerelButtonListItemBorderlessSmallBinding>): Unit = holder.bind {
        bindListItem(holder.binding.fennerelButtonListItem, holder.item)
    }
}
