/*
 * Acts as the initializer for textInputAdapterDelegate and registers a TextInputListBinder for
 * each holder, which runs whenever the holder is bound to an item.
 */
package com.fennerel.app.views.alias

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.fennerel.app.v2.databinding.RowItemTextInputBinding
import com.fennerel.domain.TextInputItem

internal object TextInputBinder : (AdapterDelegateViewBindingViewHolder<TextInputItem, RowItemTextInputBinding>) -> Unit {
    override operator fun invoke(holder: AdapterDelegateViewBindingViewHolder<TextInputItem, RowItemTextInputBinding>) {
        holder.bind(TextInputListBinder(holder))
    }
}
