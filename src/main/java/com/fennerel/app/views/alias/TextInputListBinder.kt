/*
 * Fills a text input row from its TextInputItem on every bind, first configuring the field and
 * then setting or clearing its error.
 */
package com.fennerel.app.views.alias

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.fennerel.app.v2.databinding.RowItemTextInputBinding
import com.fennerel.domain.TextInputItem

internal class TextInputListBinder(private val holder: AdapterDelegateViewBindingViewHolder<TextInputItem, RowItemTextInputBinding>) :
    (List<Any>) -> Unit {
    override operator fun invoke(payloads: List<Any>) {
        // These arguments are positional, so their order must match setup's parameter order.
        holder.binding.textInputListItem.setup(
            holder.item.text,
            holder.item.hint,
            holder.item.maxLength,
            holder.item.textWatcher,
            holder.item.endIconMode
        )
        // An error is shown when present and cleared otherwise
        val errorMessage = holder.item.errorMessage
        // Writing the error on every bind, null included, keeps a reused holder's message for an
        // earlier item from showing on the next one.
        if (errorMessage != null) {
            holder.binding.textInputListItem.setError(errorMessage)
        } else {
            holder.binding.textInputListItem.setError(null)
        }
    }
}
