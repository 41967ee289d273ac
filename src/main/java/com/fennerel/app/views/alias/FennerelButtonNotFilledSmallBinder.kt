/*
 * Registers the bind step for a small not-filled button row holder.
 */
package com.fennerel.app.views.alias

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.fennerel.app.v2.databinding.FennerelButtonListItemNotFilledSmallBinding
import com.fennerel.app.views.ButtonRowItem

internal object FennerelButtonNotFilledSmallBinder :
    (AdapterDelegateViewBindingViewHolder<ButtonRowItem, FennerelButtonListItemNotFilledSmallBinding>) -> Unit {
    override operator fun invoke(holder: AdapterDelegateViewBindingViewHolder<ButtonRowItem, FennerelButtonListItemNotFilledSmallBinding>) {
        // Each holder gets its own list binder because the binder captures that holder and reads
        // its current item at every bind.
        holder.bind(FennerelButtonNotFilledSmallListBinder(holder))
    }
}
