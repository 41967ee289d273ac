/*
 * Runs on each bind of a small not-filled button row and passes its button view and current item
 * to bindListItem, the same call the regular-size binder makes.
 */
package com.fennerel.app.views.alias

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.fennerel.app.v2.databinding.FennerelButtonListItemNotFilledSmallBinding
import com.fennerel.app.views.ButtonRowItem
import com.fennerel.commonUI.views.FennerelButton

internal class FennerelButtonNotFilledSmallListBinder(private val holder: AdapterDelegateViewBindingViewHolder<ButtonRowItem, FennerelButtonListItemNotFilledSmallBinding>) :
    (List<Any>) -> Unit {
    /**
     * Payloads are not read, so every bind, partial or full, rebinds the whole button.
     */
    override operator fun invoke(payloads: List<Any>) {
        val fennerelButtonListItem: FennerelButton = holder.binding.fennerelButtonListItem
        bindListItem(fennerelButtonListItem, holder.item)
    }
}
