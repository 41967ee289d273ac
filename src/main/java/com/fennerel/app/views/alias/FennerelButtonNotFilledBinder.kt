/*
 * Registers the bind step for a not-filled button row holder.
 */
package com.fennerel.app.views.alias

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.fennerel.app.v2.databinding.FennerelButtonListItemNotFilledBinding
import com.fennerel.app.views.ButtonRowItem

internal object FennerelButtonNotFilledBinder :
    (AdapterDelegateViewBindingViewHolder<ButtonRowItem, FennerelButtonListItemNotFilledBinding>) -> Unit {
    override operator fun invoke(holder: AdapterDelegateViewBindingViewHolder<ButtonRowItem, FennerelButtonListItemNotFilledBinding>) {
        // A new list binder is made for each holder because it captures that holder, whose item
        // changes each time the row is rebound.
        holder.bind(FennerelButtonNotFilledListBinder(holder))
    }
}
