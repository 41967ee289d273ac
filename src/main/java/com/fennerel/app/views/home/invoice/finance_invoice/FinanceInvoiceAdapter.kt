/*
 * Renders a mixed List<Any> in a RecyclerView by giving each item to the first registered delegate
 * that accepts it.
 */
package com.fennerel.app.views.home.invoice.finance_invoice

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.fennerel.app.views.adapter.emptyStateAdapterDelegate
import com.fennerel.app.views.home.invoice.adapter.invoiceHelpAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.repository.StringsRepository

/**
 * Delegates are checked in the order listed here, so reordering them can change which one claims
 * an item. The listeners and the strings repository go only to the not-done and done invoice
 * delegates.
 */
class FinanceInvoiceAdapter(
    notDoneInvoiceAdapterListener: NotDoneInvoiceAdapterListener,
    doneInvoicesAdapterListener: DoneInvoicesAdapterListener,
    stringsRepository: StringsRepository
) : ListDelegationAdapter<List<Any>>(
    emptyStateAdapterDelegate(),
    notDoneFinanceInvoiceAdapterDelegate(notDoneInvoiceAdapterListener, stringsRepository),
    invoiceHelpAdapterDelegate(),
    groupHeaderAdapterDelegate(),
    simpleListItemAdapterDelegate(),
    doneFinanceInvoiceAdapterDelegate(doneInvoicesAdapterListener, stringsRepository),
    dynamicVerticalSpaceAdapterDelegate()
)
