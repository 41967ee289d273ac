/*
 * Adapter for the payment-method change screen that shows a mixed list of headers, payment-method
 * rows, text, list items and alert banners. New lists are diffed in the background with
 * SimpleItemDifferCallback, and each item goes to the delegate that accepts it. The adapter also
 * holds the selected row's position, which the payment-method delegate reads when binding and
 * overwrites on click.
 */
package com.fennerel.app.views.home.invoice

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.fennerel.app.core.adapter.SimpleItemDifferCallback
import com.fennerel.app.views.subscription_details.adapter.alertBannerAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.textItemAdapterDelegate
import com.fennerel.domain.InvoicePaymentMethod
import com.fennerel.domain.PaymentMethodWithCost
import com.fennerel.repository.StringsRepository

class ChangePaymentMethodAdapter(
    stringsRepository: StringsRepository,
    selectedPaymentMethod: InvoicePaymentMethod?,
    onClickListener: (PaymentMethodWithCost) -> Unit
) : AsyncListDifferDelegationAdapter<Any>(
    SimpleItemDifferCallback(),
    groupHeaderAdapterDelegate(stringsRepository),
    invoicePaymentMethodAdapterDelegate2(
        stringsRepository = stringsRepository,
        onClickListener = onClickListener,
        selectedPaymentMethod = selectedPaymentMethod
    ),
    textItemAdapterDelegate(stringsRepository),
    simpleListItemAdapterDelegate(),
    alertBannerAdapterDelegate()
) {

    companion object {
        /**
         * -1 matches no adapter position, so no row compares equal while this is set.
         */
        const val noItemSelected = -1
    }

    var currentlySelectedItem: Int = noItemSelected
}
