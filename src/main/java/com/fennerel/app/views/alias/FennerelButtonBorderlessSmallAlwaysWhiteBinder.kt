/*
 * Supplies the bind step for always-white small borderless button rows: invoke registers a block
 * on the view holder that runs on each bind.
 */
package com.fennerel.app.views.alias

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.fennerel.app.v2.databinding.FennerelButtonListItemBorderlessAlwaysWhiteBinding
import com.fennerel.app.views.ButtonRowItem

object FennerelButtonBorderlessSmallAlwaysWhiteBinder :
    (AdapterDelegateViewBindingViewHolder<ButtonRowItem, FennerelButtonListItemBorderlessAlwaysWhiteBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<ButtonRowItem, FennerelButtonListItemBorderlessAlwaysWhiteBinding>): Unit =
        holder.bind {
            bindListItem(holder.binding.fennerelButtonListItem, holder.item)
        }
}
