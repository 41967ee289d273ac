/*
 * Holds the settings passed to the landing screen. It turns the two button clicks into navigation
 * directions and publishes them on a shared flow that the fragment observes.
 */
package com.fennerel.app.views.home.invoice.settings.merge

import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.domain.InvoiceSetting
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MergeInvoicesStartViewModel(
    private val invoiceSettings: Array<InvoiceSetting>?,
) : ViewModel() {
    private val _navigation: MutableSharedFlow<NavDirections> = createSharedFlowNoCache<NavDirections>()
    val navigation: SharedFlow<NavDirections> = _navigation.asSharedFlow()

    fun onNextClicked() {
        // tryEmit does not suspend. If the flow cannot take the value at once, it returns false
        // and the click produces no navigation.
        _navigation.tryEmit(
            MergeInvoicesStartFragmentDirections
                .actionInvoiceMergeStartFragmentToInvoiceMergeInvoiceSelectFragment(settings = invoiceSettings)
        )
    }

    fun onOpenInfoClicked() {
        _navigation.tryEmit(
            MergeInvoicesStartFragmentDirections
                .actionInvoiceMergeStartFragmentToInvoiceMergeInvoicesInfoFragment()
        )
    }
}
