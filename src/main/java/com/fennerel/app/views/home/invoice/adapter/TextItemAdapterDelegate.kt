/*
 * Creates the delegate that inflates the invoice help row for an InvoiceHelpItem and runs that
 * item's onClick when the row is tapped.
 */
package com.fennerel.app.views.home.invoice.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.InvoiceHelpRowItemBinding

fun invoiceHelpAdapterDelegate() = adapterDelegateViewBinding<InvoiceHelpItem, Any, InvoiceHelpRowItemBinding>(
    { layoutInflater, root -> InvoiceHelpRowItemBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ ->
        item is InvoiceHelpItem
    }
) {
    // The listener reads item when the tap happens, so a recycled row runs the callback of
    // whichever item is currently bound to it.
    bind {
        binding.root.setOnClickListener {
            item.onClick.invoke()
        }
    }
}
